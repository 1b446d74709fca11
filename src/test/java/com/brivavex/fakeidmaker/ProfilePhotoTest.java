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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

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

    private Drivinglicense form;
    private ShadowActivity shadow;

    @Before
    public void open() {
        Drivinglicense.picUri = null;
        form = start(Drivinglicense.class);
        shadow = shadowOf(form);
    }

    /** The permission is asked for, and nothing else starts. */
    private void asksForTheCamera() {
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().intent.getAction());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void aPickedPhotoIsCroppedToASquareAndShown() throws IOException {
        dialog(form).findViewById(R.id.btn1).performClick();
        asksForTheCamera();

        photo(form);
        Bitmap cropped = BitmapFactory.decodeFile(Drivinglicense.picUri.getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertNotNull(((ImageView) form.findViewById(R.id.gallery)).getDrawable());
    }

    @Test
    public void cameraAsksForItsPermissionThenOpensTheChooser() {
        dialog(form).findViewById(R.id.btn2).performClick();
        asksForTheCamera();
        grant(Manifest.permission.CAMERA);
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

    @Test
    public void aFileThatNeedsTheReadPermissionIsKeptUncropped() throws IOException {
        grant(Manifest.permission.CAMERA);
        dialog(form).findViewById(R.id.btn1).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Uri picked = picture();
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, Drivinglicense.picUri);
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
