/*
 * Renders the card from the string extras Schoolidset receives from Schoolid into text views and
 * an image view over a card layout, and can save the result as a JPEG. Saving snapshots two views
 * through their drawing caches, draws the layout on top of the background image in a bitmap as
 * large as both, and writes it under the public Pictures directory with a random unused name.
 * Another button starts the Fakeid activity.
 */
package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

public class Schoolidset extends AppCompatActivity {
    ImageView imgsave,makenew;
    RelativeLayout rl;
    TextView txtschoolname,txtstudent,txtdob,txtstd,txtid,txtaddress,txtphone;
    ImageView profileimg,image;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolidset);

        makenew=(ImageView)findViewById(R.id.makenew);
        imgsave=(ImageView)findViewById(R.id.saveimg);
        rl=(RelativeLayout) findViewById(R.id.rl);

        image=(ImageView)findViewById(R.id.schoolid);


        profileimg = (ImageView) findViewById(R.id.img);
        // The extra is the text form of the cropped photo URI; Schoolid starts this screen only
        // after checking that a photo was chosen.
        String profile = getIntent().getStringExtra("picture");
        profileimg.setImageURI(Uri.parse(profile));


        txtschoolname=(TextView)findViewById(R.id.school);
        String tsname= getIntent().getStringExtra("schoolname");
        txtschoolname.setText(tsname);

        txtstudent=(TextView)findViewById(R.id.sname);
        String tstuname= getIntent().getStringExtra("studentname");
        txtstudent.setText(tstuname);

        txtdob=(TextView)findViewById(R.id.dateofberth);
        String tdob= getIntent().getStringExtra("dateofbirth");
        txtdob.setText(tdob);


        txtstd=(TextView)findViewById(R.id.std);
        String tstd= getIntent().getStringExtra("class");
        txtstd.setText(tstd);

        txtid=(TextView)findViewById(R.id.idnumber);
        String tid= getIntent().getStringExtra("idnumber");
        txtid.setText(tid);

        txtaddress=(TextView)findViewById(R.id.address);
        String tadd= getIntent().getStringExtra("address");
        txtaddress.setText(tadd);

        txtphone=(TextView)findViewById(R.id.mobilenumber);
        String tmob= getIntent().getStringExtra("mobile");
        txtphone.setText(tmob);





        makenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Schoolidset.this,Fakeid.class);
                startActivity(i);
                StartAppAd.showAd(Schoolidset.this);
            }
        });
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown on every save tap, before the permission check. When storage
                // permission is missing on API 23 and up, the tap only requests it; this class has
                // no permission callback, so the user must tap again to save.
                StartAppAd.showAd(Schoolidset.this);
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
        // Drawing caches must be enabled and built before getDrawingCache returns a bitmap of what
        // each view currently shows.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap b1, b2, fin;
        b1 = rl.getDrawingCache();
        b2 = image.getDrawingCache();
        // Arguments are swapped on purpose against the variable names: the background image (b2)
        // is drawn first and the card layout (b1) is painted over it.
        fin = overlay(b2, b1);
        String path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).toString();
        // mkdirs creates the Pictures folder chain if needed; its result is not checked, so a
        // failed create shows up as a write error below.
        File myDir = new File(path + "/Fake Id Maker");
        if (!myDir.exists())
            myDir.mkdirs();
        Random generator = new Random();
        // Names range from Image-0 to Image-9999. A name already taken is drawn again, so a later
        // save never replaces an earlier file.
        int n = 10000;
        n = generator.nextInt(n);
        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);
        while (file.exists())
            file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        // If overlay returned null, compress throws inside this block after the stream has created
        // an empty file; the catch then deletes that file and reports that nothing was saved.
        try (FileOutputStream out = new FileOutputStream(file)) {
            fin.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The message shows the folder, not the file name that was drawn.
            Toast.makeText(this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws b1 and then b2 from the top left corner onto a new bitmap sized to the larger width
     * and larger height, using b1's pixel config. For a 600 by 400 first bitmap and a 640 by 380
     * second, the result is 640 by 400, with the second drawn over the first.
     */
    private Bitmap overlay(Bitmap b1, Bitmap b2) {
        try {
            int maxwidth = b1.getWidth() > b2.getWidth() ? b1.getWidth() : b2.getWidth();
            int maxhaight = b1.getHeight() > b2.getHeight() ? b1.getHeight() : b2.getHeight();
            Bitmap temp = Bitmap.createBitmap(maxwidth, maxhaight, b1.getConfig());
            Canvas canvas = new Canvas(temp);
            canvas.drawBitmap(b1, 0, 0, null);
            canvas.drawBitmap(b2, 0, 0, null);
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
