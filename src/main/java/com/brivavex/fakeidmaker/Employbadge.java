/*
 * Collects four badge fields (employ name, company name, occupation, ID name) and a cropped
 * profile photo, then opens Employbadgeset with them as string extras. The round image opens a
 * three-button dialog that starts the cropper library's picker, with a runtime permission check on
 * API 23 and above. Picker and crop results return through onActivityResult. If the picked image
 * needs read-storage access, its URI waits in the static picUri until onRequestPermissionsResult
 * starts the crop. The create button validates each field and then the photo before starting the
 * next screen and an ad.
 */
package com.brivavex.fakeidmaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Employbadge extends AppCompatActivity {
    EditText empname,companyname,occupation,idname;
    ImageView empcreate;
    private StartAppAd startAppAd = new StartAppAd(this);
    MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);

    final int PIC_CROP = 3;

    TextView cancel;
    TextView camera;
    TextView gallery;
    private CropImageView cropImageView;
    /**
     * Static and shared by every Employbadge instance. It holds the cropped photo URI, or the raw
     * picked URI while read permission is pending, and is cleared only when read permission is
     * denied.
     */
    public static Uri picUri;
    public static String input;
    CircleImageView choosegallery;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employbadge);
        marshMallowPermission=new MarshMallowPermission(this);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        empname=(EditText)findViewById(R.id.employname);
        companyname=(EditText)findViewById(R.id.companyname);
        occupation=(EditText)findViewById(R.id.occupation);
        idname=(EditText)findViewById(R.id.idname);
        empcreate=(ImageView)findViewById(R.id.empcreate);
        empcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are packed before validation, and the intent is started only once
                // every check passes. A failed check simply discards it.
                Intent i= new Intent(Employbadge.this,Employbadgeset.class);
                i.putExtra("picture", String.valueOf(picUri));
                i.putExtra("empname", empname.getText().toString());
                i.putExtra("companyname", companyname.getText().toString());
                i.putExtra("occupation",occupation.getText().toString());
                i.putExtra("idname",idname.getText().toString());

                // Only the first empty field, in screen order, is flagged and focused. A field
                // holding only spaces counts as filled.
                if (empname.getText().toString().length()==0){
                    empname.setError("Employ name not entered");
                    empname.requestFocus();
                }else if (companyname.getText().toString().length()==0){
                    companyname.setError("Company name not entered");
                    companyname.requestFocus();
                }else if (occupation.getText().toString().length()==0){
                    occupation.setError("Occupation not entered");
                    occupation.requestFocus();
                }else if (idname.getText().toString().length()==0){
                    idname.setError("Idname not entered");
                    idname.requestFocus();
                }else if (picUri==null){
                    Toast.makeText(Employbadge.this,"Please select profile pic",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_LONG).show();
                    startActivity(i);
                    StartAppAd.showAd(Employbadge.this);
                }


            }
        });


        choosegallery = (CircleImageView) findViewById(R.id.gallery);
        choosegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap creates a fresh dialog and rebinds the gallery, camera and cancel
                // fields to its buttons.
                final Dialog dialog1 = new Dialog(Employbadge.this);
                dialog1.setTitle("Add Profile Photo..!");
                dialog1.setContentView(R.layout.custom);
                dialog1.show();
                gallery = (TextView) dialog1.findViewById(R.id.btn1);
                gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // On API 23 and above, a missing camera permission is requested and this
                        // tap stops there. The picker only opens on a later tap, or from
                        // onRequestPermissionsResult when the camera-capture request code comes
                        // back.
                        if (Build.VERSION.SDK_INT>=23){
                            if (!marshMallowPermission.checkPermissionForCamera()){
                                marshMallowPermission.requestPermissionForCamera();
                            }else{
                                CropImage.startPickImageActivity(Employbadge.this);
                            }
                        }
                        else{
                            CropImage.startPickImageActivity(Employbadge.this);
                        }
                    }
                });

                camera = (TextView) dialog1.findViewById(R.id.btn2);
                camera.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT>=23){
                            // The picker opens when at least one of the camera or storage
                            // permissions is held. With neither held, the first inner branch runs
                            // and requests camera only.
                            if (!marshMallowPermission.checkPermissionForCamera() && !marshMallowPermission.checkPermissionForExternalStorage()){
                                if (!marshMallowPermission.checkPermissionForCamera()){
                                    marshMallowPermission.requestPermissionForCamera();
                                }else if (!marshMallowPermission.checkPermissionForExternalStorage()){
                                    marshMallowPermission.checkPermissionForExternalStorage();
                                }
                            }else{
                                CropImage.startPickImageActivity(Employbadge.this);
                            }
                        }else{
                            CropImage.startPickImageActivity(Employbadge.this);
                        }

                    }
                });

                cancel = (TextView) dialog1.findViewById(R.id.btn3);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });

            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip everything. Only RESULT_OK and the cropper's error code are
        // handled.
        if (resultCode == Activity.RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // handle result of pick image chooser
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // keep the uri so the crop can start once read permission is granted
                    picUri = imageUri;
                    // The answer arrives in onRequestPermissionsResult under this code, where
                    // picUri is cropped or cleared.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri);

                }

            }
            // On success, the cropped URI replaces picUri and is shown in the round image. On the
            // error code, the exception's message is shown in a toast.
            if (requestCode ==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ){
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    picUri = result.getUri();
                    choosegallery.setImageURI(picUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, "Cropping failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults array comes from an interrupted request and falls into the
            // denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }if (requestCode==CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // This branch needs the URI parked by onActivityResult. Clearing picUri on denial
            // stops the create button from accepting an image that was never cropped.
            if (picUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(picUri);
            } else {
                picUri = null;
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }



    }

    /**
     * Starts the crop screen with default options. Its result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).start(this);
    }


}
