/*
 * Collects five fields for a card and, once all of them are filled, opens Creditcardset with them
 * as intent extras. The create button's handler puts every field into the intent first, then
 * checks the fields in a fixed order and stops at the first empty one. It marks that field with an
 * error and focuses it. When none is empty, it shows a toast, starts the next screen and shows the
 * ad.
 */
package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class Creditcard extends AppCompatActivity {

    EditText etfullname,etbankname,etcardnumber,etissuedate,etexpirydate;
    ImageView imgcreate;

    /**
     * Built with this activity as its context when the field is set up; the ad shows only after a
     * successful create.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditcard);

        etfullname = (EditText)findViewById(R.id.fullname);
        etbankname = (EditText)findViewById(R.id.nameofbank);
        etcardnumber = (EditText)findViewById(R.id.cardnumber);
        etissuedate = (EditText)findViewById(R.id.issuedate);
        etexpirydate = (EditText)findViewById(R.id.expirydate);

        imgcreate = (ImageView)findViewById(R.id.create);
        imgcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Creditcard.this,Creditcardset.class);
                // The extras are put before validation, but the intent is started only when every
                // field has text; the keys must match the ones Creditcardset reads.
                i.putExtra("fullname",etfullname.getText().toString());
                i.putExtra("bankname",etbankname.getText().toString());
                i.putExtra("cardnumber",etcardnumber.getText().toString());
                i.putExtra("issuedate",etissuedate.getText().toString());
                i.putExtra("expirydate",etexpirydate.getText().toString());


                // Only the first empty field in this order gets an error: with the name and the
                // card number both empty, only the name is flagged. Text made only of spaces
                // counts as filled.
                if(etfullname.getText().toString().length()==0)
                {
                    etfullname.setError("Require Full Name");
                    etfullname.requestFocus();
                }
                else if(etbankname.getText().toString().length()==0)
                {
                    etbankname.setError("Require Bank Name");
                    etbankname.requestFocus();
                }
                else if(etcardnumber.getText().toString().length()==0)
                {
                    etcardnumber.setError("Require Card Number");
                    etcardnumber.requestFocus();
                }
                else if(etissuedate.getText().toString().length()==0)
                {
                    etissuedate.setError("Require Issue Date");
                    etissuedate.requestFocus();
                }
                else if(etexpirydate.getText().toString().length()==0)
                {
                    etexpirydate.setError("Require Expiry Date");
                    etexpirydate.requestFocus();
                }
                else
                {
                    // The application context is enough for the toast, and it is shown before the
                    // new screen starts.
                    Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_LONG).show();
                    startActivity(i);
                    startAppAd.showAd(Creditcard.this);
                }
            }
        });

    }
}
