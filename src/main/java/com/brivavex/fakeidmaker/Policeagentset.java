/*
 * Fills a badge layout with the agent values and photo URI passed by Policeagent. Save renders the
 * badge into a JPEG in the public Pictures folder. save_frame builds two views' drawing caches,
 * overlay merges them into one bitmap, and the bitmap is written under an unused random name; the
 * make-new button opens the Fakeid screen.
 */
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

public class Policeagentset extends AppCompatActivity
{
    ImageView makenew;
    TextView txtname,txtdepartment,txtrank,txtbadge;
    ImageView profileimg,imgsave,image;
    RelativeLayout rl;
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policeagentset);
        marshMallowPermission = new MarshMallowPermission(this);


        rl=(RelativeLayout)findViewById(R.id.rl);
        image=(ImageView) findViewById(R.id.badge);
        makenew=(ImageView) findViewById(R.id.makenew);
        imgsave=(ImageView) findViewById(R.id.saveimg);
        profileimg=(ImageView) findViewById(R.id.img);
        String profile=getIntent().getStringExtra("picture");
        // Policeagent starts this screen only after its picUri check, so the extra holds a real
        // URI string.
        profileimg.setImageURI(Uri.parse(profile));

        txtname=(TextView)findViewById(R.id.name);
        String tv1=getIntent().getStringExtra("agentname");
        txtname.setText(tv1);
        txtdepartment=(TextView)findViewById(R.id.department);
        String tv2=getIntent().getStringExtra("department");
        txtdepartment.setText(tv2);
        txtrank=(TextView)findViewById(R.id.rank);
        String tv3=getIntent().getStringExtra("rank");
        txtrank.setText(tv3);
        txtbadge=(TextView)findViewById(R.id.badgenumber);
        String tv4=getIntent().getStringExtra("badgenumber");
        txtbadge.setText(tv4);
        makenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Policeagentset.this,Fakeid.class);
                startActivity(i);
                // Requests the ad through the instance field, after the Fakeid screen has been
                // started.
                startAppAd.showAd(Policeagentset.this);


            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad request comes before the permission check, so it happens even on taps
                // that only ask for permission.
                startAppAd.showAd(Policeagentset.this);
                if (Build.VERSION.SDK_INT >= 23) {
                    // A missing storage permission turns the tap into a request with nothing
                    // saved. Without a permission callback in this class, saving needs another tap
                    // once the permission is granted.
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


        // getDrawingCache returns a bitmap only after buildDrawingCache; the badge image and the
        // whole layout are captured separately.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();

        Bitmap b1=rl.getDrawingCache();
        Bitmap b2=image.getDrawingCache();

        // The badge image goes first, so it is painted as the base and the layout's capture is
        // drawn over it.
        Bitmap fin=overlay(b2,b1);

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/Fake Id Maker");

        if (!myDir.exists())
            myDir.mkdirs();

        Random generator = new Random();
        int n = 10000;
        // Draws a number from 0 to 9999, e.g. Image-317.jpg. The loop below redraws while that
        // name exists, so earlier saves keep their files.
        n = generator.nextInt(n);
        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);
        while (file.exists())
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        // The stream is closed explicitly and again by try-with-resources, which FileOutputStream
        // tolerates. A null fin makes compress throw here, sending that case to the catch.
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
            // Deletes the partial file so a failed write leaves no truncated JPEG behind.
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    // Draws b2 over b1 on a canvas large enough for both; null on failure
    private Bitmap overlay(Bitmap b1,Bitmap b2)
    {
        // Unlike a plain null-on-error, this returns whatever bitmap exists when an exception
        // hits: null if the sizes or createBitmap failed, but the created, possibly half-drawn
        // bitmap if a draw call threw.
        Bitmap bitmap = null;
        try {
            // Each dimension is the larger of the two, e.g. 1200x700 and 1180x760 give 1200x760;
            // both draws start at the top-left and the pixel config is b1's.
            int width = Math.max(b1.getWidth(), b2.getWidth());
            int height = Math.max(b1.getHeight(), b2.getHeight());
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
