package com.brivavex.fakeidmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;

public class Fakeid extends AppCompatActivity
{
    String[] val={"Aadhar Card","Pan Card","Movie Ticket","Employ Badge","Credit Card","Driving License","Police Agent","School ID","College ID","Movie Ticket(ADULT)"};
    list_adapter listAdapter;
    ListView list;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fakeid);


        list=(ListView)findViewById(R.id.listview);
        list.setAdapter(new list_adapter(this,val));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (val[position].equalsIgnoreCase("Movie Ticket"))
                {
                    Intent i=new Intent(Fakeid.this,Movieticket.class);
                    startActivity(i);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Employ Badge"))
                {
                    Intent i1=new Intent(Fakeid.this,Employbadge.class);
                    startActivity(i1);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Aadhar Card"))
                {
                    Intent i2=new Intent(Fakeid.this,Aadharcard.class);
                    startActivity(i2);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Credit Card"))
                {
                    Intent i3=new Intent(Fakeid.this,Creditcard.class);
                    startActivity(i3);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Driving License"))
                {
                    Intent i4=new Intent(Fakeid.this,Drivinglicense.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Police Agent"))
                {
                    Intent i4=new Intent(Fakeid.this,Policeagent.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("School Id"))
                {
                    Intent i4=new Intent(Fakeid.this,Schoolid.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("College ID"))
                {
                    Intent i4=new Intent(Fakeid.this,Collegeid.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }

                if (val[position].equalsIgnoreCase("Movie Ticket(ADULT)"))
                {
                    Intent i4=new Intent(Fakeid.this,Movieticketadult.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }
                if (val[position].equalsIgnoreCase("Pan Card"))
                {
                    Intent i4=new Intent(Fakeid.this,Pancard.class);
                    startActivity(i4);
                    startAppAd.showAd(Fakeid.this);
                }

            }
        });
    }
}
