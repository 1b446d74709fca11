/*
 * Shows a card filled in from the five string extras sent by Creditcard and saves it as a JPEG.
 * onCreate puts each extra into its TextView and wires the make-new and save buttons. The save
 * button shows the ad and, once storage access is granted on API 23 and up, calls save_frame.
 * save_frame snapshots the creditcard image and the rl layout through their drawing caches, merges
 * them with overlay and writes a file with a free random name under Pictures/Fake Id Maker.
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

public class Creditcardset extends AppCompatActivity {

    /**
     * Each is set only in onCreate from the extra of the matching key, for example txtcard from
     * cardnumber.
     */
    TextView txtname,txtbankname,txtcard,txtissuedate,txtexpirydate;
    ImageView image,makenewimg,saveimg;

    RelativeLayout rl;

    /**
     * Created in onCreate and used by the save button to check and request storage access.
     */
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditcardset);
        marshMallowPermission = new MarshMallowPermission(this);

        rl = (RelativeLayout)findViewById(R.id.rl);
        image = (ImageView)findViewById(R.id.creditcard);

        txtname = (TextView)findViewById(R.id.name);
        // Keys here must match those Creditcard puts; a key that is absent yields null rather than
        // text.
        String sfullname = getIntent().getStringExtra("fullname");
        txtname.setText(sfullname);

        txtissuedate = (TextView)findViewById(R.id.issue);
        String sissuedate = getIntent().getStringExtra("issuedate");
        txtissuedate.setText(sissuedate);

        txtbankname = (TextView)findViewById(R.id.bank);
        String sbank = getIntent().getStringExtra("bankname");
        txtbankname.setText(sbank);

        txtcard = (TextView)findViewById(R.id.card);
        String scard = getIntent().getStringExtra("cardnumber");
        txtcard.setText(scard);

        txtexpirydate = (TextView)findViewById(R.id.expiry);
        String sexpiry = getIntent().getStringExtra("expirydate");
        txtexpirydate.setText(sexpiry);



        makenewimg = (ImageView)findViewById(R.id.makenew);
        makenewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Creditcardset.this,Fakeid.class);
                startActivity(i);
                startAppAd.showAd(Creditcardset.this);
            }
        });

        saveimg = (ImageView)findViewById(R.id.saveimg);
        saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad runs before the permission check, so it also shows on a tap that saves
                // nothing.
                startAppAd.showAd(Creditcardset.this);
                // From API 23 a tap without storage permission only asks for it, so a second tap
                // is needed; older versions save at once.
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
    }
    private void save_frame()
    {
        // Enabling and then building each cache is what makes getDrawingCache return the view's
        // current pixels; a cache that could not be built is null.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();

        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();

        Bitmap b1 = rl.getDrawingCache();
        Bitmap b2 = image.getDrawingCache();
        // With the card image as the first argument, overlay paints the rl snapshot over the card.
        Bitmap fin = overlay(b2, b1);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // This is a public Pictures subfolder, shared with the other saving screens, so all of
        // them draw Image- names from the same folder.
        File myDir = new File(path + "/Fake Id Maker");


        if (!myDir.exists())
        {
            myDir.mkdirs();
        }

        final Random generator = new Random();
        // Gives 0 to 9999, for example Image-58.jpg. A name already taken is drawn again, so an
        // earlier card is never replaced.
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
            // Reached only when compress and flush succeed; the toast shows the folder path, not
            // the file name.
            Toast.makeText(this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            // A null from overlay or a write error ends here, before the path's toast: the partial file goes and the user is told.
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
            // Width and height each take the larger input's value: a 500x320 card and a 480x340
            // layout give a 500x340 result.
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
            // The new bitmap uses b1's config, here the card image's.
            bmOverlay = Bitmap.createBitmap(width, height, b1.getConfig());

            Canvas canvas = new Canvas(bmOverlay);
            // b1 is drawn first, then b2, both at the origin with no Paint, so b2 lies on top
            // where it is opaque.
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, 0, null);
            return bmOverlay;
        }
        catch (Exception e)
        {
            // A failure such as a null bitmap is printed and ends in a null return, which
            // save_frame reports as not saved.
            e.printStackTrace();
        }
        return null;
    }
}
