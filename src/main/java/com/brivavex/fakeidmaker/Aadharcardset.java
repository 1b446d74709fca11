package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class Aadharcardset extends AppCompatActivity {
    ImageView image, makenew, imgsave, profileimg;
    TextView txtperson, txtdob, txtid, txtmale;
    RelativeLayout rl;
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadharcardset);

        marshMallowPermission = new MarshMallowPermission(this);

        rl = (RelativeLayout) findViewById(R.id.rl);
        image = (ImageView) findViewById(R.id.adhid);
        makenew = (ImageView) findViewById(R.id.makenew);
        imgsave = (ImageView) findViewById(R.id.saveimg);
        profileimg = (ImageView) findViewById(R.id.img);

        String profile = getIntent().getStringExtra("picture");
        profileimg.setImageURI(Uri.parse(profile));

        txtperson = (TextView) findViewById(R.id.name);
        String tperson = getIntent().getStringExtra("person");
        txtperson.setText(tperson);

        txtdob = (TextView) findViewById(R.id.dateofberth);
        String tdob = getIntent().getStringExtra("dob");
        txtdob.setText(tdob);

        txtid = (TextView) findViewById(R.id.idnumber);
        String tid = getIntent().getStringExtra("idnumber");
        txtid.setText(tid);


        txtmale = (TextView) findViewById(R.id.gender);
        String txtm = getIntent().getStringExtra("gender");
        txtmale.setText(txtm);

        makenew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Aadharcardset.this, Fakeid.class);
                startActivity(i);
                StartAppAd.showAd(Aadharcardset.this); // show the ad
            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StartAppAd.showAd(Aadharcardset.this); // show the ad
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        save_frame();

                    }
                } else {
                    save_frame();
                }

            }
        });
    }

    private void save_frame() {
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap b1 = rl.getDrawingCache();
        Bitmap b2 = image.getDrawingCache();
        Bitmap fin = overlay(b2, b1);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(path + "/Fake Id Maker");

        if (!myDir.exists())
            myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);

        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);
        while (file.exists())
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {

            fin.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

            out.close();
            Toast.makeText(Aadharcardset.this, "Image Path " + myDir + ":",
                    Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(Aadharcardset.this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap overlay(Bitmap b1, Bitmap b2) {
        Bitmap bitmapOverlay = null;
        try {
            int width;
            if (b1.getWidth() > b2.getWidth()) {
                width = b1.getWidth();
            } else {
                width = b2.getWidth();
            }
            int height;
            if (b1.getHeight() > b2.getHeight()) {
                height = b1.getHeight();
            } else {
                height = b2.getHeight();
            }
            bitmapOverlay = Bitmap.createBitmap(width, height,
                    b1.getConfig());
            Canvas canvas = new Canvas(bitmapOverlay);
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, 0, null);
            return bitmapOverlay;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


}
