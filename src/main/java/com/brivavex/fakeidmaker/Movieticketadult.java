package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class Movieticketadult extends AppCompatActivity
{

    EditText theatre,movietitle,showtiming,showdate,hallnumber,ticketprice,purchasedate;
    ImageView imgcreate;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movieticketadult);


        theatre=(EditText)findViewById(R.id.theatrename);
        movietitle=(EditText)findViewById(R.id.movietitle);
        showtiming=(EditText)findViewById(R.id.showtiming);
        showdate=(EditText)findViewById(R.id.showdate);
        hallnumber=(EditText)findViewById(R.id.hallnumber);
        ticketprice=(EditText)findViewById(R.id.ticketprice);
        purchasedate=(EditText)findViewById(R.id.purchasedate);
        imgcreate=(ImageView)findViewById(R.id.create);

        imgcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                theatre=(EditText)findViewById(R.id.theatrename);
                Intent i = new Intent(Movieticketadult.this,Movieticketadultset.class);
                i.putExtra("theater",theatre.getText().toString());
                i.putExtra("movie",movietitle.getText().toString());
                i.putExtra("showtiming",showtiming.getText().toString());
                i.putExtra("showdate",showdate.getText().toString());
                i.putExtra("hallnumber",hallnumber.getText().toString());
                i.putExtra("ticketprice",ticketprice.getText().toString());
                i.putExtra("purchasedate",purchasedate.getText().toString());
                if(theatre.getText().toString().length() == 0)
                {
                    theatre.setError("Theatre name not entered");
                    theatre.requestFocus();
                }
                else if(movietitle.getText().toString().length() == 0)
                {
                    movietitle.setError("Movie Title not entered");
                    movietitle.requestFocus();
                }
                else if(showtiming.getText().toString().length() == 0)
                {
                    showtiming.setError("Show Timing not entered");
                    showtiming.requestFocus();
                }
                else if(showdate.getText().toString().length() == 0)
                {
                    showdate.setError("Show Date not entered");
                    showdate.requestFocus();
                }
                else if(hallnumber.getText().toString().length() == 0)
                {
                    hallnumber.setError("Hall Number not entered");
                    hallnumber.requestFocus();
                }
                else if(ticketprice.getText().toString().length() == 0)
                {
                    ticketprice.setError("Ticket Price not entered");
                    ticketprice.requestFocus();
                }
                else if(purchasedate.getText().toString().length() == 0)
                {
                    purchasedate.setError("Purchase Date not entered");
                    purchasedate.requestFocus();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_LONG).show();
                    startActivity(i);
                    startAppAd.showAd(Movieticketadult.this);
                }

            }
        });
    }
}
