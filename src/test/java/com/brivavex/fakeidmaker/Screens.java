/*
 * Helpers that the tests share to drive the app's screens as a user would. The field id arrays
 * list each form's inputs in check order and feed fill. start and next build activities through
 * Robolectric, and job chains a whole pass: fill, tap male where the form has it, add a photo
 * where it has a gallery view, tap create, then open the card screen that the form asked for.
 * photo goes through the dialog, the chooser answer and a real run of CropImageActivity. saves
 * checks what the Save button writes to the public Pictures folder.
 */
package com.brivavex.fakeidmaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as a user would, for the tests. */
final class Screens {

    /** Each form's fields, in the order that it checks them. */
    static final int[] AADHAR = {R.id.personname, R.id.dob1, R.id.idnumber};
    static final int[] PAN = {R.id.personname, R.id.fathername, R.id.dob, R.id.pannumber};
    static final int[] TICKET = {R.id.theatrename, R.id.movietitle, R.id.showtiming, R.id.showdate,
            R.id.hallnumber, R.id.ticketprice, R.id.purchasedate};
    static final int[] BADGE = {R.id.employname, R.id.companyname, R.id.occupation, R.id.idname};
    static final int[] CREDIT = {R.id.fullname, R.id.nameofbank, R.id.cardnumber, R.id.issuedate, R.id.expirydate};
    static final int[] LICENSE = {R.id.fullname, R.id.dob, R.id.address, R.id.mobilenumber, R.id.country,
            R.id.issuedate, R.id.expirydate};
    static final int[] POLICE = {R.id.agentname, R.id.department, R.id.rank, R.id.badgenumber};
    static final int[] STUDENT = {R.id.schoolname, R.id.studentname, R.id.dob, R.id.clas, R.id.idnumber,
            R.id.address, R.id.mobilenumber};

    private Screens() {
    }

    /**
     * setup() runs create, start and resume and makes the window visible, so views can be found
     * and clicked at once.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that {@code from} asked for, with the intent that it sent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The intent is removed from the queue, so each started screen can be taken once. If the
        // form started nothing, it is null and the next line throws.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        // Building with the sent intent passes its extras, so the card reads what the form put
        // there.
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    /** Fills the form, picks a photo where it takes one, taps create and starts the card screen it asks for. */
    static <T extends Activity> T job(Class<? extends Activity> form, int[] fields, Class<T> card, String... values)
            throws IOException {
        Activity screen = start(form);
        fill(screen, fields, values);
        View male = screen.findViewById(R.id.male);
        // Forms without a male view give null and skip this step.
        if (male != null) {
            male.performClick();
        }
        // Only forms with a gallery view take a photo. For them, the card must then show a
        // drawable in R.id.img.
        boolean takesPhoto = screen.findViewById(R.id.gallery) != null;
        if (takesPhoto) {
            photo(screen);
        }
        create(screen);
        T shown = next(screen, card);
        if (takesPhoto) {
            assertNotNull(((ImageView) shown.findViewById(R.id.img)).getDrawable());
        }
        return shown;
    }

    /** Taps the form's create button, R.id.create or R.id.empcreate. */
    static void create(Activity form) {
        View create = form.findViewById(R.id.create);
        (create != null ? create : form.findViewById(R.id.empcreate)).performClick();
    }

    /** Taps the round photo: the dialog Gallery / Camera / Cancel shows. */
    static Dialog dialog(Activity form) {
        form.findViewById(R.id.gallery).performClick();
        // The dialog opened by the tap is the latest one Robolectric recorded. It must be showing,
        // or the button clicks that follow would test nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void grant(String... permissions) {
        // The grant is on the application, so it covers every activity that is started afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void fill(Activity form, int[] fields, String... values) {
        // The loop runs over values, not ids, so fewer values fill only the leading fields, and
        // more values than ids throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }

    static void shows(Activity card, int[] views, String... values) {
        // Checks only as many views as there are values, pairing each value with the id at the
        // same index.
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((TextView) card.findViewById(views[i])).getText().toString());
        }
    }

    /** A picture, 60 by 40, written where the image chooser could pick it. */
    static Uri picture() throws IOException {
        // Wider than it is tall, so a square crop has to trim 10 pixels from each side, leaving 40
        // by 40.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The name is fixed, so each call overwrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks and crops a photo through the form's dialog, with the permissions granted. */
    static void photo(Activity form) throws IOException {
        // With both permissions granted, the Gallery button goes straight to the chooser and the
        // picked file needs no extra prompt.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog(form).findViewById(R.id.btn1).performClick();
        ShadowActivity shadow = shadowOf(form);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // create() runs onCreate, where CropImageActivity crops, sets its result and finishes, so
        // its shadow then holds the result code and intent.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).create().get());
        // Hands the crop's answer back to the form under the intent that started it, as the system
        // would.
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
    }

    /** Save, with the storage permission: the card with its text is written as a JPEG. */
    static void saves(Activity card) {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Counted first, so the check below needs exactly one new file whatever earlier tests
        // left.
        int before = count();
        card.findViewById(R.id.saveimg).performClick();
        File[] files = saved().listFiles();
        assertEquals(before + 1, files.length);
        // Takes the file with the latest modification time, since listFiles has no set order.
        File newest = files[0];
        for (File file : files) {
            if (file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        // The name must be Image- followed by one to four digits and .jpg, for example
        // Image-42.jpg.
        assertTrue(newest.getName(), newest.getName().matches("Image-\\d{1,4}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(newest.getPath());
        // The image must be as wide as the card's R.id.rl layout.
        assertEquals(card.findViewById(R.id.rl).getWidth(), saved.getWidth());
        int dark = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            // Scans only the middle three quarters of the height. For 800 rows, that is rows 100
            // to 699.
            for (int y = saved.getHeight() / 8; y < saved.getHeight() * 7 / 8; y++) {
                int pixel = saved.getPixel(x, y);
                // A pixel counts as dark when its red, green and blue sum to less than 200 out of
                // 765.
                dark += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 200 ? 1 : 0;
            }
        }
        assertTrue("the card's text is on the saved image", dark > 50);
        // The toast must name the folder that saved() gives.
        assertEquals("Image Path " + saved() + ":", ShadowToast.getTextOfLatestToast());
    }

    static File saved() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fake Id Maker");
    }

    static int count() {
        File[] files = saved().listFiles();
        // listFiles gives null while the folder does not exist yet, which counts as zero files.
        return files == null ? 0 : files.length;
    }
}
