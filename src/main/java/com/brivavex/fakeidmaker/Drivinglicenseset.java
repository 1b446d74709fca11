/*
 * Shows the values passed from Drivinglicense on a licence layout and saves the composed card as a
 * JPEG. onCreate copies each string extra into its TextView and loads the photo from the URI
 * string in the picture extra. The save button captures the rl container and the template image
 * from their drawing caches. overlay then stacks the container on the template, and the result is
 * written under the public Pictures directory. The other button opens Fakeid.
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

public class Drivinglicenseset extends AppCompatActivity {
    ImageView profileimg,makenew,imgsave,image;
    TextView txtfullname,txtdob,txtaddress,txtmob,txtcountry,txtissue,txtexpiry;
    RelativeLayout rl;
    MarshMallowPermission marshMallowPermission;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivinglicenseset);
        marshMallowPermission=new MarshMallowPermission(this);
        makenew=(ImageView)findViewById(R.id.makenew);
        imgsave=(ImageView)findViewById(R.id.saveimg);
        rl = (RelativeLayout)findViewById(R.id.rl);
        image = (ImageView)findViewById(R.id.lince);
        profileimg = (ImageView)findViewById(R.id.img);
        // The extra is a URI turned into text with String.valueOf. Here it is parsed back and
        // loaded straight into the photo view.
        String profile = getIntent().getStringExtra("picture");
        profileimg.setImageURI(Uri.parse(profile));

        txtfullname=(TextView)findViewById(R.id.name);
        String tfullname=getIntent().getStringExtra("fullname");
        txtfullname.setText(tfullname);

        txtdob=(TextView)findViewById(R.id.dateofberth);
        // The key dob1 must match the key Drivinglicense puts in the intent.
        String tdob=getIntent().getStringExtra("dob1");
        txtdob.setText(tdob);

        txtaddress=(TextView)findViewById(R.id.address);
        String tadd=getIntent().getStringExtra("address");
        txtaddress.setText(tadd);

        txtmob=(TextView)findViewById(R.id.mobilenumber);
        String tmob=getIntent().getStringExtra("mobile");
        txtmob.setText(tmob);

        txtcountry=(TextView)findViewById(R.id.country);
        String tcountry=getIntent().getStringExtra("country");
        txtcountry.setText(tcountry);

        txtissue=(TextView)findViewById(R.id.issuedate);
        String tissue=getIntent().getStringExtra("issuedate");
        txtissue.setText(tissue);

        txtexpiry=(TextView)findViewById(R.id.expirydate);
        String tex=getIntent().getStringExtra("expirydate");
        txtexpiry.setText(tex);

        makenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Drivinglicenseset.this,Fakeid.class);
                startActivity(i);
                StartAppAd.showAd(Drivinglicenseset.this);
            }
        });

        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown before the permission check, so it appears whether or not a save
                // follows.
                StartAppAd.showAd(Drivinglicenseset.this);
                if (Build.VERSION.SDK_INT>=23){
                    // Without storage permission this tap only requests it, and no result callback
                    // here retries the save. A later tap after the grant does the save.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()){
                        marshMallowPermission.requestPermissionForExternalStorage();
                    }else{
                        save_frame();
                    }
                }
                else{
                    save_frame();
                }

            }
        });

    }
    private void save_frame() {
        // Each view's drawing cache must be enabled and built before getDrawingCache returns a
        // bitmap of that view's current content.
        image.setDrawingCacheEnabled(true);
        image.buildDrawingCache();
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();

        Bitmap b1 = rl.getDrawingCache();
        Bitmap b2 = image.getDrawingCache();
        // Argument order decides stacking. The template image goes first and is drawn underneath,
        // and the rl container goes second and is drawn on top at the same origin.
        Bitmap fin = overlay(b2,b1);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(path + "/Fake Id Maker");
        if (!myDir.exists())
            myDir.mkdirs();
        Random generator = new Random();
        // Picks a number from 0 to 9999, so 4821 gives Image-4821.jpg. The loop below draws again
        // until the name is not already taken in the folder.
        int n = 10000;
        n = generator.nextInt(n);
        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);

        while (file.exists()) file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
        // Any failure lands in the catch, which deletes the partly written file and reports that
        // the image was not saved. This includes a null bitmap from overlay reaching compress.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 keeps no transparency. try-with-resources closes out again after
            // the explicit close, which FileOutputStream accepts.
            fin.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(this,"Image Path "+myDir+":",Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * The canvas takes the larger width and the larger height of the two, so 800x500 and 780x520
     * give 800x520. Both bitmaps are drawn at (0,0), so b2 covers b1 wherever b2 is opaque. The
     * new bitmap uses b1's config, and the method returns null if any step throws.
     */
    private Bitmap overlay(Bitmap b1, Bitmap b2) {
        Bitmap bitmap = null;

        try{

            int w;
            int h;
            if(b1.getWidth()>b2.getWidth())
            {
                w = b1.getWidth();
            }
            else
            {
                w = b2.getWidth();
            }
            if(b1.getHeight()>b2.getHeight())
            {
                h = b1.getHeight();
            }
            else
            {
                h = b2.getHeight();
            }
            bitmap = Bitmap.createBitmap(w,h , b1.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(b1, 0f, 0f, null);
            canvas.drawBitmap(b2, 0f, 0f, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
