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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Aadharcard extends AppCompatActivity {

    EditText personname, dateofberth, idnumber, gender;
    String genderstr;
    RadioGroup radio_g;
    RadioButton btnmale, btnfemale;
    ImageView empcreate;
    TextView gallery,camera,cancel;
    CircleImageView choosegallery;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(
            this);
    final int PIC_CROP = 3;
    private CropImageView cropImageView;
    public static Uri picUri;
    public static String input;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadharcard);

        marshMallowPermission = new MarshMallowPermission(this);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        personname = (EditText) findViewById(R.id.personname);
        dateofberth = (EditText) findViewById(R.id.dob1);
        idnumber = (EditText) findViewById(R.id.idnumber);

        btnfemale = (RadioButton) findViewById(R.id.female);
        btnmale = (RadioButton) findViewById(R.id.male);

        btnmale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (btnmale.isChecked()) {
                    genderstr = "Male";
                    btnfemale.setChecked(false);
                }

            }
        });
        btnfemale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (btnfemale.isChecked()) {
                    genderstr = "Female";
                    btnmale.setChecked(false);
                }

            }
        });


        empcreate = (ImageView) findViewById(R.id.empcreate);
        empcreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Aadharcard.this, Aadharcardset.class);
                i.putExtra("picture", String.valueOf(picUri));
                i.putExtra("person", personname.getText().toString());
                i.putExtra("dob", dateofberth.getText().toString());
                i.putExtra("idnumber", idnumber.getText().toString());
                i.putExtra("gender", genderstr);
                if (personname.getText().toString().length() == 0) {
                    personname.setError("Require Person name");
                    personname.requestFocus();
                } else if (dateofberth.getText().toString().length() == 0) {
                    dateofberth.setError("Require Date Of Birth");
                    dateofberth.requestFocus();
                } else if (idnumber.getText().toString().length() == 0) {
                    idnumber.setError("Require Idnumber");
                    idnumber.requestFocus();
                } else if (picUri == null) {
                    Toast.makeText(Aadharcard.this,
                            "Please select profile pic", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "Success",
                            Toast.LENGTH_LONG).show();
                    startActivity(i);
                    StartAppAd.showAd(Aadharcard.this); // show the ad
                }
            }
        });

        choosegallery = (CircleImageView) findViewById(R.id.gallery);
        choosegallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog1 = new Dialog(Aadharcard.this);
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
                                CropImage.startPickImageActivity(Aadharcard.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Aadharcard.this);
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
                                CropImage.startPickImageActivity(Aadharcard.this);
                            }
                        } else {
                            CropImage.startPickImageActivity(Aadharcard.this);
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
                CropImage.startPickImageActivity(Aadharcard.this);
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
