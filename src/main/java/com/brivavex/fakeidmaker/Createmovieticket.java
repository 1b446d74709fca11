/*
 * Renders a movie ticket from the intent extras it is given and lets the user save it as a JPEG.
 * onCreate copies each string extra into its TextView, then wires the save and make-new buttons.
 * The save button checks storage access on API 23 and up and calls save_frame, which shows the ad,
 * snapshots the movieid image and the rl layout, merges them with overlay and writes the file
 * under Pictures/Fake Id Maker. The make-new button opens Fakeid and shows the ad.
 */
package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import java.io.OutputStream;
import java.util.Random;

public class Createmovieticket extends AppCompatActivity {

    /**
     * Filled only in onCreate, each from the extra with the matching key; showtiming is filled
     * from the extra of the same name.
     */
    TextView cinematxt,presenttxt,datetxt,showtiming,pricetxt,halltxt,purchasedate;
    ImageView image,makenewimg,saveimg;

    RelativeLayout rl;

    /**
     * Created in onCreate, so it may only be used after that; the save button's handler relies on
     * it.
     */
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmovieticket);
        marshMallowPermission = new MarshMallowPermission(this);

        rl = (RelativeLayout)findViewById(R.id.rl);
        image = (ImageView)findViewById(R.id.movieid);


        cinematxt = (TextView)findViewById(R.id.cinema);
        // The extra keys must match the ones the sending screen puts; a missing key gives null
        // instead of text.
        String tv1 = getIntent().getStringExtra("theater");
        cinematxt.setText(tv1);

        presenttxt = (TextView)findViewById(R.id.present);
        String tv2 = getIntent().getStringExtra("movie");
        presenttxt.setText(tv2);

        showtiming = (TextView)findViewById(R.id.showtiming);
        String tv = getIntent().getStringExtra("showtiming");
        showtiming.setText(tv);

        datetxt = (TextView)findViewById(R.id.date);
        String tv3 = getIntent().getStringExtra("showdate");
        datetxt.setText(tv3);

        pricetxt = (TextView)findViewById(R.id.price);
        String tv4 = getIntent().getStringExtra("ticketprice");
        pricetxt.setText(tv4);

        halltxt = (TextView)findViewById(R.id.aud);
        String tv5 = getIntent().getStringExtra("hallnumber");
        halltxt.setText(tv5);

        purchasedate = (TextView)findViewById(R.id.purchasedate);
        String tv6 = getIntent().getStringExtra("purchasedate");
        purchasedate.setText(tv6);

        saveimg = (ImageView)findViewById(R.id.saveimg);
        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the save runs at once. From 23 up, a tap without storage permission
                // only asks for it and saves nothing, so a second tap is needed after it is
                // granted.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    if (!marshMallowPermission.checkPermissionForExternalStorage())
                    {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }
                    else
                    {
                        save_frame();
                    }
                }
                else
                {
                    save_frame();
                }
            }
        });

        makenewimg = (ImageView)findViewById(R.id.makenew);
        makenewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Fakeid is started on top of this ticket, which stays in the back stack.
                Intent i = new Intent(Createmovieticket.this,Fakeid.class);
                startActivity(i);
                startAppAd.showAd(Createmovieticket.this);
            }
        });
    }
    private void save_frame()
    {
        // The ad is shown here, so it appears only when a save really runs, not on a tap that only
        // asks for permission.
        startAppAd.showAd(Createmovieticket.this);
        // Each view's drawing cache must be enabled and built before it is read; a cache that
        // cannot be built comes back null, and overlay then returns null.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap b1 = rl.getDrawingCache();
        Bitmap b2 = image.getDrawingCache();
        // The ticket image goes in as overlay's first argument, so the rl snapshot is painted on
        // top of it.
        Bitmap fin = overlay(b2, b1);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // The same Pictures subfolder is used by every saving screen, so tickets and other images
        // share one set of Image- names.
        File myDir = new File(path + "/Fake Id Maker");


        if (!myDir.exists())
        {
            myDir.mkdirs();
        }

        final Random generator = new Random();
        // The name number is 0 to 9999, for example Image-317.jpg. A name already taken is drawn
        // again, so an earlier ticket is never replaced.
        int n = 10000;
        n = generator.nextInt(n);
        String iname = "Image-" +n+ ".jpg";
        File file = new File(myDir, iname);
        while (file.exists())
        {
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        }
        try (OutputStream fOut = new FileOutputStream(file))
        {
            fin.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
            // The message shows the folder path and not the chosen file name.
            Toast.makeText(this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            // A null merged bitmap or a write failure ends up here: the partial file goes and the user is told.
            e.printStackTrace();
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }
    // Draws b2 over b1 on a bitmap large enough for both
    private Bitmap overlay(Bitmap b1, Bitmap b2)
    {
        Bitmap bmOverlay = null;
        try
        {
            // The result is as wide and as tall as the larger input: a 700x300 image and a 720x280
            // layout give 720x300.
            int width = 0;
            if(b1.getWidth()>b2.getWidth())
            {
                width = b1.getWidth();
            }
            else
            {
                width = b2.getWidth();
            }
            int height = 0;
            if(b1.getHeight()>b2.getHeight())
            {
                height = b1.getHeight();
            }
            else
            {
                height = b2.getHeight();
            }
            // Uses b1's config, that is the ticket image's, for the new bitmap.
            bmOverlay = Bitmap.createBitmap(width, height, b1.getConfig());

            Canvas canvas = new Canvas(bmOverlay);
            // Both are drawn from the top-left corner, first b1 and then b2, so b2 hides b1 where
            // it is opaque.
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, 0, null);
            return bmOverlay;
        }
        catch (Exception e)
        {
            // An error such as a null bitmap is only printed; the method then returns null and
            // save_frame reports the failure.
            e.printStackTrace();
        }
        return null;
    }
}
