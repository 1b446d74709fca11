/*
 * Drives the round photo dialog on the driving licence form. Robolectric's shadow activity records
 * permission requests and activities started for a result without running them, and receiveResult
 * plays answers back into the form. Before each test, open() builds a fresh form and clears the
 * static Drivinglicense.picUri. Native graphics mode makes bitmaps real, so the cropped file can
 * be decoded and measured. Photo picking is gated by the camera permission, and a file Uri also
 * needs the read permission before it is cropped.
 */
package com.brivavex.fakeidmaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.IOException;

import static com.brivavex.fakeidmaker.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The round photo on a form: dialog, permission, image chooser, crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest {

    /**
     * Rebuilt by open() before each test, and once more inside the read permission test.
     */
    private Drivinglicense form;
    /**
     * The form's shadow, used to read its permission requests and started intents and to hand
     * results back.
     */
    private ShadowActivity shadow;

    @Before
    public void open() {
        Drivinglicense.picUri = null;
        form = start(Drivinglicense.class);
        shadow = shadowOf(form);
    }

    /** The permission is asked for, and nothing else starts. */
    private void asksForTheCamera() {
        // Only the camera permission may be in the request.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with this action. It is
        // taken off the queue here so that the next check sees only what came after it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        // A null here means the button asked for the permission and opened no chooser.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void aPickedPhotoIsCroppedToASquareAndShown() throws IOException {
        dialog(form).findViewById(R.id.btn1).performClick();
        // Without the camera permission, even the Gallery button only asks for it.
        asksForTheCamera();

        // photo grants both permissions and runs chooser and crop, so the static picUri then
        // points at the cropped file.
        photo(form);
        Bitmap cropped = BitmapFactory.decodeFile(Drivinglicense.picUri.getPath());
        // picture() is 60 by 40, and the crop keeps the centred square whose side is the smaller
        // dimension, so 40 by 40.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertNotNull(((ImageView) form.findViewById(R.id.gallery)).getDrawable());
    }

    @Test
    public void cameraAsksForItsPermissionThenOpensTheChooser() {
        dialog(form).findViewById(R.id.btn2).performClick();
        asksForTheCamera();
        grant(Manifest.permission.CAMERA);
        // Taps the photo again for a new dialog. With the permission now granted, the Camera
        // button opens the chooser instead of asking.
        dialog(form).findViewById(R.id.btn2).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void cancelClosesTheDialog() {
        Dialog dialog = dialog(form);
        dialog.findViewById(R.id.btn3).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Picks the picture through the Gallery button: the form asks for the read permission. */
    private PermissionsRequest pickAFileThatNeedsTheReadPermission(Uri picked) {
        dialog(form).findViewById(R.id.btn1).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // Answers the chooser as if the user picked this file, and calls the form's
        // onActivityResult.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        return asked;
    }

    @Test
    public void aFileThatNeedsTheReadPermissionIsCroppedOnceItIsGrantedAndDroppedIfNot() throws IOException {
        // Only the camera permission is granted. The Gallery button opens the chooser, and the
        // picked file Uri then needs the read permission.
        grant(Manifest.permission.CAMERA);
        Uri picked = picture();
        PermissionsRequest asked = pickAFileThatNeedsTheReadPermission(picked);
        // Feeds the denial straight into the form's handler, using the code and permissions it
        // asked with.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // On denial, the photo stays unset and no crop screen starts.
        assertNull(Drivinglicense.picUri);
        assertNull(shadow.getNextStartedActivityForResult());

        open(); // a screen asks for one set of permissions at a time, so the next try is on a new one
        asked = pickAFileThatNeedsTheReadPermission(picked);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the Uri that was picked before the permission prompt.
        assertEquals(picked, crop.getData());
    }
}
