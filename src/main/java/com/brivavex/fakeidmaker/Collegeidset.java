/*
 * Shows a college ID filled in from the intent extras sent to it, and saves the screen as a JPEG.
 * onCreate copies each string extra into its TextView and the picture extra, parsed as a URI, into
 * the photo view, then wires two buttons. makenew opens Fakeid and shows the ad, while imgsave
 * shows the ad and then calls save_frame once storage access is granted. save_frame snapshots the
 * image view and the rl layout through their drawing caches, merges them with overlay and writes
 * the result as a file under Pictures/Fake Id Maker.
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
import java.io.OutputStream;
import java.util.Random;

public class Collegeidset extends AppCompatActivity {

    /**
     * Each of these is set once in onCreate from the intent extra with the matching key, and no
     * shown code changes it afterwards.
     */
    TextView txtschoolname,txtstudent,txtdob,txtid,txtstd,txtaddress,txtphone;
    /**
     * image and rl are the two views that save_frame turns into bitmaps; makenew and imgsave serve
     * only as buttons.
     */
    ImageView profileimg,image,makenew,imgsave;

    RelativeLayout rl;

    MarshMallowPermission marshMallowPermission;
    /**
     * Built with this activity as its context when the field is initialised; both button handlers
     * use it to show an ad.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collegeidset);
        marshMallowPermission = new MarshMallowPermission(this);

        makenew = (ImageView) findViewById(R.id.makenew);
        imgsave = (ImageView) findViewById(R.id.saveimg);
        rl = (RelativeLayout)findViewById(R.id.rl);

        image = (ImageView) findViewById(R.id.schoolid);

        profileimg = (ImageView) findViewById(R.id.img);
        // The picture extra is expected to hold a URI string for the chosen photo, which
        // setImageURI then loads into the view.
        String profile = getIntent().getStringExtra("picture");
        profileimg.setImageURI(Uri.parse(profile));


        txtschoolname = (TextView)findViewById(R.id.school);
        String tsname = getIntent().getStringExtra("schoolname");
        txtschoolname.setText(tsname);

        txtstudent = (TextView)findViewById(R.id.sname);
        String tstuname = getIntent().getStringExtra("studentname");
        txtstudent.setText(tstuname);

        txtdob = (TextView)findViewById(R.id.dateofberth);
        String tdob = getIntent().getStringExtra("dateofbirth");
        txtdob.setText(tdob);

        txtstd = (TextView)findViewById(R.id.std);
        String tstd = getIntent().getStringExtra("class");
        txtstd.setText(tstd);

        txtid = (TextView)findViewById(R.id.idnumber);
        String tid = getIntent().getStringExtra("idnumber");
        txtid.setText(tid);

        txtaddress = (TextView)findViewById(R.id.address);
        String tadd = getIntent().getStringExtra("address");
        txtaddress.setText(tadd);

        txtphone = (TextView)findViewById(R.id.mobilenumber);
        String tmob = getIntent().getStringExtra("mobile");
        txtphone.setText(tmob);

        makenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fakeid starts on top of this screen without finishing it, so Back comes back to
                // this ID.
                Intent i = new Intent(Collegeidset.this,Fakeid.class);
                startActivity(i);
                startAppAd.showAd(Collegeidset.this);
            }
        });


        //SAVE IMAGE
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad shows on every tap, including a tap that only asks for permission and
                // saves nothing.
                startAppAd.showAd(Collegeidset.this);
                // Below API 23 storage access is granted at install, so the save runs at once.
                // From 23 up, a tap without permission only asks for it, and the user has to tap
                // again after granting.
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
        // A cache has to be enabled and built before getDrawingCache returns the view's current
        // pixels; a null cache makes overlay return null.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap b1 = rl.getDrawingCache();
        Bitmap b2 = image.getDrawingCache();
        // The image view's bitmap is passed first, so overlay paints the rl snapshot over the
        // image snapshot.
        Bitmap fin = overlay(b2, b1);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // Files go to the shared public Pictures folder rather than to app storage, so other apps
        // can see them.
        File myDir = new File(path + "/Fake Id Maker");


        if (!myDir.exists())
        {
            myDir.mkdirs();
        }

        final Random generator = new Random();
        // nextInt(10000) yields 0 to 9999, for example Image-4821.jpg. A name already taken is
        // drawn again, so an earlier image is never replaced.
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
            // Writes JPEG at quality 90 of 100; if fin is null this line throws and the catch
            // below runs.
            fin.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
            // The toast names the folder only, not the file that was written.
            Toast.makeText(this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            // A null from overlay or a write error lands here: the partial file goes and the user is told.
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
            // Each side is the larger of the two inputs, so neither is clipped: a 600x400 image
            // with a 640x380 layout gives 640x400.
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
            // The result takes b1's pixel config, which here is the image view's.
            bmOverlay = Bitmap.createBitmap(width, height, b1.getConfig());

            Canvas canvas = new Canvas(bmOverlay);
            // Both are drawn at the top-left corner with no Paint, b1 first, so b2 covers b1
            // wherever b2 is opaque.
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, 0, null);
            return bmOverlay;
        }
        catch (Exception e)
        {
            // Any failure, such as a null input bitmap, is printed and turns into a null return
            // instead of an exception.
            e.printStackTrace();
        }
        return null;
    }
}
