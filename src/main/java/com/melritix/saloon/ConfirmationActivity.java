/*
 * Shows the services in the customer's cart with their prices and a subtotal, together with the
 * chosen date and slot, and books the schedule when the user confirms. onCreate reads the cart
 * from the shared saloon client and the date and slot from AppConfig, then writes the selected
 * services and the subtotal back to AppConfig. confirm parses the stored date and slot and asks
 * the client to book them with the selected staff member. On success it replaces this screen with
 * SuccessActivity; on failure it shows a toast and stays here.
 */
package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.services.core.ServiceOffering;
import com.melritix.adapter.ConfirmAdapter;
import com.melritix.model.Confirm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.AppConfig;

public class ConfirmationActivity extends AppCompatActivity {

    ListView listView;
    TextView textDate,textTime,value;

    ArrayList<Confirm> arrayList ;
    private ConfirmAdapter confirmAdapter;

    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        textDate = (TextView) findViewById(R.id.txt_date);
        textTime = (TextView) findViewById(R.id.txt_time);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listView = (ListView) findViewById(R.id.list_service);

        value=(TextView) findViewById(R.id.txt_value);

        textDate.setText(AppConfig.getInstance().getOrderDate());
        textTime.setText(AppConfig.getInstance().getOrderSlot());

        arrayList = new ArrayList<>();

        // Sum of each cart item's price; for two items priced 300 and 200, the SUB TOTAL row reads
        // 500 and AppConfig stores 500.
        long total=0;


        List<ServiceOffering> serviceList = saloonClient.getServiceCart().getSelectedServices();

        for( ServiceOffering service : serviceList){
            CapabilitySaloonService capabilitySaloonService = (CapabilitySaloonService) service.getCapability();

            arrayList.add( new Confirm( service.getService().getCaption(),
                    ""+capabilitySaloonService.getPrice() ) );

            total += capabilitySaloonService.getPrice();
        }

        // Stored before the SUB TOTAL row is appended to arrayList, so the service rows are handed
        // over first and the total row is added afterwards.
        AppConfig.getInstance().setAllselectedServices(arrayList);

        arrayList.add(new Confirm( "SUB TOTAL", ""+total));
        AppConfig.getInstance().setSubtotal(total);


        confirmAdapter = new ConfirmAdapter(this, R.layout.temp_confirm,arrayList);
        listView.setAdapter(confirmAdapter);
    }

    public void confirm(View view){

        String selctedDate = AppConfig.getInstance().getOrderDate();
        try {
            // The date must be in dd-MM-yyyy form and the slot in 24-hour HH:mm form. A parse
            // failure or any other exception goes to the catch block, which asks to try again.
            Date DateSelected = new SimpleDateFormat("dd-MM-yyyy").parse(selctedDate);
            Date slot = new SimpleDateFormat("HH:mm").parse(AppConfig.getInstance().getOrderSlot());
            Long staffId = AppConfig.getInstance().getSelectedStaffId();
            // The booking is made with the parsed date, the parsed slot time and the staff id kept
            // in AppConfig; only a true result leads on to the success screen.
            boolean confirmation = saloonClient.bookSchedule(DateSelected, slot, staffId);

            if( confirmation == false){
                Toast.makeText(this, "pls try again!!", Toast.LENGTH_SHORT).show();
            }
            else{
                Intent intent = new Intent(this,SuccessActivity.class);
                // finish runs before the new screen starts, so pressing back on the success screen
                // does not return to this confirmation.
                finish();
                startActivity(intent);
            }
        }
        catch ( Exception e) {
            Toast.makeText(this, "pls try again!!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back opens the date-and-time screen as a new activity; this screen is not finished here.
        Intent intent = new Intent(this,SelectDateTimeActivity.class);
        startActivity(intent);
    }

}
