package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.mysaloonclient.server.impl.MyServiceCart;
import com.melritix.fragments.ServiceFragment;
import com.melritix.model.ISaloonCartCount;
import com.melritix.model.Services;

import java.util.List;

import util.AppConfig;

/**
 * Shows the selected saloon and its services, counts the ticked ones, and puts them into the
 * client's cart before staff selection.
 */
public class SaloonDetailsActivity extends AppCompatActivity implements ISaloonCartCount {

    TextView txtName, txtServices, txtCartCount;
    private ServiceFragment serviceFragment;
    protected short cartcount = 0;
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloon_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtName = (TextView) findViewById(R.id.txt_saloon_name);
        txtServices = (TextView) findViewById(R.id.txt_saloon_services);
        txtCartCount = (TextView) findViewById(R.id.txt_cart_count);

        Saloon saloon = saloonClient.getSelectedSaloon();
        txtName.setText(saloon.getName());
        txtServices.setText(saloonClient.getServicesString(saloon));

        // The fragment hands the interface to its adapter when it makes its view, so it is set
        // before the fragment is added.
        serviceFragment = new ServiceFragment();
        serviceFragment.setInterface(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_services, serviceFragment)
                .commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's view is made in onStart, where it publishes the count of services it
        // ticked already; onPostCreate runs after that, once per screen.
        cartcount = AppConfig.getInstance().getCartcount();
        updateCartCount();
    }

    @Override
    public void increment() {
        cartcount++;
        updateCartCount();
    }

    @Override
    public void decrement() {
        cartcount--;
        updateCartCount();
    }

    private void updateCartCount() {
        txtCartCount.setText("" + cartcount);
    }

    public void next(View view) {

        // A new cart each time, so going on twice does not add the services twice.
        MyServiceCart serviceCart = new MyServiceCart();
        saloonClient.setServiceCart(serviceCart);

        List<Services> services = AppConfig.getInstance().getServices();
        if (services != null) {
            for (Services service : services) {
                if (service.isSelected())
                    serviceCart.addService(service.getService());
            }
        }

        if (serviceCart.getSelectedServices().isEmpty()) {
            Toast.makeText(this, "Please select any service", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, StaffActivity.class);
            startActivity(intent);
        }
    }
}
