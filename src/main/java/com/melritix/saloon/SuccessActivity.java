/*
 * Shows the booked services, date, time slot and price totals read from AppConfig, with back and
 * any toolbar menu item both leading to SelectLocationActivity.
 */
package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.melritix.adapter.ConfirmAdapter;
import com.melritix.model.Confirm;

import java.util.ArrayList;

import util.AppConfig;

public class SuccessActivity extends AppCompatActivity {
    TextView date,time,total,subamount,servicefee,vat,servicelist,value;
    ListView listView;
    ArrayList<Confirm>arrayList;
    private ConfirmAdapter confirmAdapter;
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        date=(TextView)findViewById(R.id.txt_orderdate);
        time=(TextView)findViewById(R.id.txt_orderdtime);
        total=(TextView)findViewById(R.id.txt_total);
        subamount=(TextView)findViewById(R.id.sub_total);
        servicefee=(TextView)findViewById(R.id.service_fee);
        vat=(TextView)findViewById(R.id.vat);
        // Flat amounts added to the subtotal: 20 as VAT and 0 as service fee.
        Long vatamount = 20l;
        Long servicefeeamount = 0l;
        listView=(ListView)findViewById(R.id.lv);
        value=(TextView)findViewById(R.id.txt_value);
        arrayList = (ArrayList<Confirm>) AppConfig.getInstance().getAllselectedServices();
        int sizeoflist=arrayList.size();
        // The last entry of the stored list is removed before display; the list needs at least one
        // entry, since remove(-1) throws.
        arrayList.remove(sizeoflist -1);
        confirmAdapter  = new ConfirmAdapter(this,R.layout.temp_confirm,arrayList);
        listView.setAdapter(confirmAdapter);
        String orderdate=AppConfig.getInstance().getOrderDate();
        String timeslot=AppConfig.getInstance().getOrderSlot();
        date.setText(orderdate);
        time.setText(timeslot);
        Long subtotal = AppConfig.getInstance().getSubtotal();
        subamount.setText("" + subtotal);
        // A subtotal of 150 gives 150 + 0 + 20 = 170.
        Long totalamount = subtotal + servicefeeamount + vatamount;
        total.setText(""+totalamount);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SelectLocationActivity.class);
        startActivity(intent);
    }
    /**
     * Any menu item, home included, opens location selection and reports the event handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this, SelectLocationActivity.class);
        startActivity(intent);
        return true;
    }
}
