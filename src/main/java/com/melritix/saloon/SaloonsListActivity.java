/*
 * Shows the saloons found by the client's last search and moves on to the details screen when a
 * row is tapped. Each row gives the saloon's name and its services text from the shared client.
 * The list is the client's found list itself, or a new empty list when that is null, and the inner
 * adapter reads the same list, so taps and rows index the same items. Buttons open the filter,
 * bookings and profile screens; the last two get a "flag" extra of "1", where the location screen
 * sends "0".
 */
package com.melritix.saloon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovex.mysaloonclient.core.Saloon;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

/**
 * Lists the saloons of the last search with their services. A tap selects the saloon and opens
 * its details.
 */
public class SaloonsListActivity extends AppCompatActivity {

    ListView listView;
    List<Saloon> saloonList;
    private SaloonAdapter saloonAdapter;
    /**
     * Shared client from AppConfig. The selected saloon set here is what the details screen reads
     * back.
     */
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloons_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView = (ListView) findViewById(R.id.list_saloons);

        // Null when no search has been made yet.
        saloonList = saloonClient.getFoundSaloonList();
        if (saloonList == null)
            saloonList = new ArrayList<>();

        saloonAdapter = new SaloonAdapter(this, R.layout.temp_saloon, saloonList);
        listView.setAdapter(saloonAdapter);

        // Position i indexes saloonList directly because the adapter shows that same list in
        // order; for example, tapping the third row selects saloonList.get(2).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a saloon also gives the client a new empty cart.
                saloonClient.setSelectedSaloon(saloonList.get(i));
                Intent intent = new Intent(SaloonsListActivity.this, SaloonDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    public void filter(View view) {
        Intent intent = new Intent(this, FilterActivity.class);
        startActivity(intent);
    }

    public void myBookings(View view) {
        Intent intent = new Intent(this, MyBookingsActivity.class);
        // "1" marks this screen as the caller; the location screen sends "0" to the same target.
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    public void profile(View view) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    /**
     * One saloon per row: its name and its services joined by the client.
     */
    class SaloonAdapter extends ArrayAdapter<Saloon> {

        LayoutInflater layoutInflater;
        List<Saloon> arrayList;
        int Resource;

        /**
         * Keeps the list reference it is given, the activity's saloonList, and does not make a
         * copy.
         */
        public SaloonAdapter(Context context, int resource, List<Saloon> arrayList) {
            super(context, resource, arrayList);

            this.Resource = resource;
            this.arrayList = arrayList;
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder finalHolder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(Resource, null);
                finalHolder = new ViewHolder();
                finalHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_saloon_name);
                finalHolder.txt_services = (TextView) convertView.findViewById(R.id.txt_saloon_services);

                convertView.setTag(finalHolder);
            } else {
                finalHolder = (ViewHolder) convertView.getTag();
            }

            Saloon saloon = arrayList.get(position);
            finalHolder.txt_name.setText(saloon.getName());
            // Uses the enclosing activity's saloonClient, which this non-static inner class can
            // reach.
            finalHolder.txt_services.setText(saloonClient.getServicesString(saloon));

            return convertView;
        }
    }

    /**
     * Declared on the activity rather than inside the adapter. Only SaloonAdapter uses it, to keep
     * a row's two text views.
     */
    static class ViewHolder {
        TextView txt_name;
        TextView txt_services;
    }
}
