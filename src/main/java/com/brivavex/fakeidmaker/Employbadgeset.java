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

public class Employbadgeset extends AppCompatActivity
{
    ImageView makenew;
    TextView txtname,txtid,txtjobtitle;
    ImageView profileimg,imgsave,image;
    RelativeLayout rl;
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employbadgeset);
        marshMallowPermission = new MarshMallowPermission(this);


        rl=(RelativeLayout)findViewById(R.id.rl);
        image=(ImageView) findViewById(R.id.movieid);
        makenew=(ImageView) findViewById(R.id.makenew);
        imgsave=(ImageView) findViewById(R.id.saveimg);
        profileimg=(ImageView) findViewById(R.id.img);
        String profile=getIntent().getStringExtra("picture");
        profileimg.setImageURI(Uri.parse(profile));

        txtname=(TextView)findViewById(R.id.name);
        String tv1=getIntent().getStringExtra("empname");
        txtname.setText(tv1);
        txtjobtitle=(TextView)findViewById(R.id.jobtitlel);
        String tv2=getIntent().getStringExtra("occupation");
        txtjobtitle.setText(tv2);
        txtid=(TextView)findViewById(R.id.idnumber);
        String tv3=getIntent().getStringExtra("idname");
        txtid.setText(tv3);
        makenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Employbadgeset.this,Fakeid.class);
                startActivity(i);
                startAppAd.showAd(Employbadgeset.this);


            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAppAd.showAd(Employbadgeset.this);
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
    private void save_frame()
    {


        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();

        Bitmap b1=rl.getDrawingCache();
        Bitmap b2=image.getDrawingCache();

        Bitmap fin=overlay(b2,b1);

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/Fake Id Maker");

        if (!myDir.exists())
            myDir.mkdirs();

        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);
        while (file.exists())
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            fin.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    // Draws b2 over b1 on a canvas large enough for both; null on failure
    private Bitmap overlay(Bitmap b1,Bitmap b2)
    {
        Bitmap bitmap = null;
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

            bitmap = Bitmap.createBitmap(width, height, b1.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(b1, 0f, 0f, null);
            canvas.drawBitmap(b2, 0f, 0f, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


}
