/*
 * Gathers the details for a school identity card and a cropped profile photo, then hands them to
 * Schoolidset. The photo goes through the cropper library in two steps: a pick (chooser) result is
 * passed to the crop screen, and only the crop result is stored in the static picUri. When storage
 * read permission is needed in between, the uncropped URI waits in picUri until
 * onRequestPermissionsResult crops it or clears it. The create button checks each field in a fixed
 * order, then the photo, and starts Schoolidset with every value as a string extra only when all
 * are present.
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

public class Schoolid extends AppCompatActivity {

    CircleImageView choosegallery;
    ImageView empcreate;
    EditText etschoolname,etstudentname,etdob,etidnumber,etclass,etaddress,etmobile;
    TextView gallery,camera,cancel;
    private StartAppAd startAppAd = new StartAppAd(this);

    //Image Upload Variables
    private CropImageView cropImageView;
    /**
     * Static, so it outlives this activity instance: a photo chosen earlier in the same process
     * still counts as present for the check before starting Schoolidset. Between a pick and its
     * permission answer it briefly holds the uncropped URI rather than the cropped one.
     */
    public static Uri picUri;
    final int PIC_CROP = 3;
    public static String input;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolid);

        etschoolname= (EditText) findViewById(R.id.schoolname);
        etstudentname= (EditText) findViewById(R.id.studentname);
        etdob= (EditText) findViewById(R.id.dob);
        etidnumber= (EditText) findViewById(R.id.idnumber);
        etclass= (EditText) findViewById(R.id.clas);
        etaddress= (EditText) findViewById(R.id.address);
        etmobile= (EditText) findViewById(R.id.mobilenumber);

        empcreate=(ImageView)findViewById(R.id.empcreate);
        empcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are filled before validation but the intent is started only in the
                // final else, so a failed check sends nothing. The picture travels as
                // String.valueOf(picUri), which Schoolidset turns back into a Uri.
                final Intent i=new Intent(Schoolid.this,Schoolidset.class);


                i.putExtra("picture",String.valueOf(picUri));
                i.putExtra("schoolname",etschoolname.getText().toString());
                i.putExtra("studentname",etstudentname.getText().toString());
                i.putExtra("dateofbirth",etdob.getText().toString());
                i.putExtra("idnumber",etidnumber.getText().toString());
                i.putExtra("class",etclass.getText().toString());
                i.putExtra("address",etaddress.getText().toString());
                i.putExtra("mobile",etmobile.getText().toString());

                // validation check
                if (etschoolname.getText().toString().length() == 0) {
                    etschoolname.setError("Require School name");
                    etschoolname.requestFocus();
                }
                else if (etstudentname.getText().toString().length() == 0) {
                    etstudentname.setError("Require Student Name");
                    etstudentname.requestFocus();
                }else if (etdob.getText().toString().length() == 0) {
                    etdob.setError("Require Date of birth");
                    etdob.requestFocus();

                }else if (etclass.getText().toString().length() == 0) {
                    etclass.setError("Require class");
                    etclass.requestFocus();

                } else if (etidnumber.getText().toString().length() == 0) {
                    etidnumber.setError("Require Id Number");
                    etidnumber.requestFocus();
                } else if (etaddress.getText().toString().length() == 0) {
                    etaddress.setError("Require address");
                    etaddress.requestFocus();
                } else if (etmobile.getText().toString().length() == 0) {
                    etmobile.setError("Require Mobile Number");
                    etmobile.requestFocus();
                } else if (picUri == null) {
                    Toast.makeText(Schoolid.this, "Please select profile pic", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
                    startActivity(i);
                    // The ad call comes after startActivity, so the next screen is already
                    // launched when the ad is requested.
                    StartAppAd.showAd(Schoolid.this);
                }
            }
        });


        choosegallery = (CircleImageView) findViewById(R.id.gallery);
        choosegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap of the photo, and the three option listeners
                // are attached to its own buttons.
                final Dialog dialog1 = new Dialog(Schoolid.this);
                dialog1.setTitle("Add Profile Photo..!");
                dialog1.setContentView(R.layout.custom);
                dialog1.show();

                gallery = (TextView)dialog1.findViewById(R.id.btn1);
                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From API 23 permissions are granted at run time; below that they come
                        // from install, so the chooser opens directly. When camera permission is
                        // missing, this tap only asks for it, and the chooser opens on a later tap
                        // or from onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!marshMallowPermission.checkPermissionForCamera()) {
                                marshMallowPermission.requestPermissionForCamera();
                            } else {
                                CropImage.startPickImageActivity(Schoolid.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Schoolid.this);
                        }
                    }
                });
                camera = (TextView)dialog1.findViewById(R.id.btn2);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The request runs only when both camera and storage permission are
                            // missing; in that case the first inner branch is taken and camera
                            // permission is asked for. If either one is held, the same pick
                            // chooser as the gallery option opens.
                            if (!marshMallowPermission.checkPermissionForCamera() && !marshMallowPermission.checkPermissionForExternalStorage()) {
                                if (!marshMallowPermission.checkPermissionForCamera()) {
                                    marshMallowPermission.requestPermissionForCamera();
                                } else if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                    marshMallowPermission.checkPermissionForExternalStorage();
                                }
                            } else {
                                CropImage.startPickImageActivity(Schoolid.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Schoolid.this);
                        }
                    }
                });

                cancel = (TextView)dialog1.findViewById(R.id.btn3);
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
        // RESULT_OK results and a crop's error are handled. A cancelled pick or crop leaves picUri
        // unchanged, and a failed crop says so.
        if (resultCode == Activity.RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // A pick result is never stored as the final photo here; it either goes to the crop
            // screen or waits for storage permission.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);

                // When the picked image needs storage read permission, its uncropped URI is kept and
                // the permission asked for. onRequestPermissionsResult crops it when a
                // PICK_IMAGE_PERMISSIONS_REQUEST_CODE grant arrives, and drops it when denied.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    picUri = imageUri;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                } else {
                    startCropImageActivity(imageUri);
                }
            }

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop result is read once and serves both outcomes: its URI on success, its
                // error when the crop failed.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Schoolid.picUri = result.getUri();
                    // The circular button itself becomes the preview, so the user sees the cropped
                    // photo that will be sent.
                    choosegallery.setImageURI(Schoolid.picUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, "Cropping failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant under this request code opens the pick chooser; a refusal only shows a message.
        if(requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults array, which Android returns when the request was interrupted,
            // is handled as a refusal by the length check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // picUri must already hold the uncropped image stored in onActivityResult. If it is
            // null, or the permission is denied, the crop cannot start and the cancel message is shown.
            if (picUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(picUri);
            } else {
                // Clearing the waiting URI keeps an uncropped, unreadable image from passing the
                // photo check before the create button starts Schoolidset.
                picUri = null;
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Starts the cropper's own activity for the given image; its outcome returns to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void  startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).start(this);
    }

}
