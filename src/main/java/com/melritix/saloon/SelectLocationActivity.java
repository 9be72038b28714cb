/*
 * Entry screen that first loads stored defaults into AppConfig, then sends a user who is not
 * signed in to account creation and closes itself. For a signed-in user it shows the stored
 * address name and coordinates and keeps lat and lng for the saloon search. A successful search
 * opens the list screen, which reads the results from the shared client. Bookings and profile are
 * opened with a "flag" extra of "0".
 */
package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;

import util.AddressInfo;
import util.AppConfig;

/**
 * The launcher. Without a signed-in user it opens account creation; otherwise it shows the stored
 * location and finds saloons near it.
 */
public class SelectLocationActivity extends AppCompatActivity {

    TextView txtLocation, txtLatLng;
    double lat, lng;
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();
    private AppConfig appConfig = AppConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        // Reads the stored user and sets it on the client.
        appConfig.LoadDefaults(this);

        if (appConfig.getSignedUser() == null) {
            Intent intent = new Intent(this, CreateAccountActivity.class);
            // Finished before the next screen starts so Back does not return here. The return then
            // skips the rest of the setup for this closing screen.
            finish();
            startActivity(intent);
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtLocation = (TextView) findViewById(R.id.txt_location);
        txtLatLng = (TextView) findViewById(R.id.txt_latlng);

        AddressInfo addressInfo = appConfig.getAddressInfo();
        lat = addressInfo.getLat();
        lng = addressInfo.getLng();
        txtLocation.setText(addressInfo.getName());
        txtLatLng.setText(lat + ", " + lng);
    }

    /**
     * Searches with the coordinates read in onCreate. The results stay in the shared client rather
     * than going into the intent, and a false result keeps the user here with a toast.
     */
    public void findSaloons(View view) {

        // Every service near the location: no roles are given.
        boolean isSuccess = saloonClient.findSaloons(100l, lat, lng, null, null, null, true, 0, 100, null, null, null, null);

        if (isSuccess) {
            Intent intent = new Intent(this, SaloonsListActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(), "No saloons available near to you", Toast.LENGTH_SHORT).show();
        }
    }

    public void myBookings(View view) {
        Intent intent = new Intent(this, MyBookingsActivity.class);
        intent.putExtra("flag", "0");
        startActivity(intent);
    }

    public void profile(View view) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("flag", "0");
        startActivity(intent);
    }
}
