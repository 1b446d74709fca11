package com.brivavex.fakeidmaker;

import android.Manifest;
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

public class Collegeid extends AppCompatActivity {

    EditText etschoolname, etstudentname, etdob, etidnumber, etclass, etaddress, etmobile;

    ImageView empcreate;
    TextView gallery, camera, cancel;
    CircleImageView choosegallery;
    private CropImageView cropImageView;
    MarshMallowPermission marshMallowPermission;
    final int PIC_CROP = 3;
    public static Uri picUri;
    private StartAppAd startAppAd = new StartAppAd(this);
    public static String input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collegeid);

        marshMallowPermission = new MarshMallowPermission(this);

        etschoolname = (EditText) findViewById(R.id.schoolname);
        etstudentname = (EditText) findViewById(R.id.studentname);
        etdob = (EditText) findViewById(R.id.dob);
        etidnumber = (EditText) findViewById(R.id.idnumber);
        etclass = (EditText) findViewById(R.id.clas);
        etaddress = (EditText) findViewById(R.id.address);
        etmobile = (EditText) findViewById(R.id.mobilenumber);

        empcreate = (ImageView) findViewById(R.id.empcreate);
        empcreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Collegeid.this, Collegeidset.class);
                i.putExtra("picture", String.valueOf(picUri));
                i.putExtra("schoolname", etschoolname.getText().toString());
                i.putExtra("studentname", etstudentname.getText().toString());
                i.putExtra("dateofbirth", etdob.getText().toString());
                i.putExtra("idnumber", etidnumber.getText().toString());
                i.putExtra("class", etclass.getText().toString());
                i.putExtra("address", etaddress.getText().toString());
                i.putExtra("mobile", etmobile.getText().toString());
                if (etschoolname.getText().toString().length() == 0) {
                    etschoolname.setError("Require School name");
                    etschoolname.requestFocus();
                } else if (etstudentname.getText().toString().length() == 0) {
                    etstudentname.setError("Require Student Name");
                    etstudentname.requestFocus();
                } else if (etdob.getText().toString().length() == 0) {
                    etdob.setError("Require Date of birth");
                    etdob.requestFocus();
                } else if (etclass.getText().toString().length() == 0) {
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
                    Toast.makeText(Collegeid.this,
                            "Please select profile pic", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Toast.makeText(getApplicationContext(), "Success",
                            Toast.LENGTH_LONG).show();
                    startActivity(i);
                    StartAppAd.showAd(Collegeid.this); // show the ad
                }
            }
        });

        choosegallery = (CircleImageView) findViewById(R.id.gallery);
        choosegallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog1 = new Dialog(Collegeid.this);
                dialog1.setTitle("Add Profile Photo..!");
                dialog1.setContentView(R.layout.custom);

                dialog1.show();

                gallery = (TextView) dialog1.findViewById(R.id.btn1);
                gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!marshMallowPermission.checkPermissionForCamera()) {
                                marshMallowPermission.requestPermissionForCamera();
                            } else {
                                CropImage.startPickImageActivity(Collegeid.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Collegeid.this);
                        }

                    }

                });

                camera = (TextView) dialog1.findViewById(R.id.btn2);
                camera.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!marshMallowPermission.checkPermissionForCamera() && !marshMallowPermission.checkPermissionForExternalStorage()) {
                                if (!marshMallowPermission.checkPermissionForCamera()) {
                                    marshMallowPermission.requestPermissionForCamera();
                                } else {
                                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                        marshMallowPermission.checkPermissionForExternalStorage();
                                    }
                                }
                            } else {
                                CropImage.startPickImageActivity(Collegeid.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Collegeid.this);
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
        if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);

                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    picUri = imageUri;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                } else {
                    startCropImageActivity(imageUri);
                }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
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
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            if (picUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropImageActivity(picUri);
            } else {
                picUri = null;
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .start(this);
    }

}
