/*
 * Lets the user pick service categories from a grid of master services, then searches for saloons
 * offering them near the stored location. onCreate fills the grid from the saloon client's master
 * services and gives the tiles colours in turn. Next copies the role list held in AppConfig,
 * stores its size as the cart count, and calls findSaloons with the coordinates from AppConfig's
 * address info. A successful search opens SaloonsListActivity; a failed search or an empty
 * selection shows a toast instead. The back key and any options item also lead to
 * SaloonsListActivity.
 */
package com.melritix.saloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.services.core.Service;
import com.melritix.adapter.HomeAdapter;
import com.melritix.adapter.MainAdapter;
import com.melritix.model.HomeGrid;
import com.melritix.model.Services;

import java.util.ArrayList;
import java.util.List;

import util.AddressInfo;
import util.AppConfig;

public class FilterActivity extends AppCompatActivity  {


    ArrayList<HomeGrid> arrayList;
    HomeAdapter homeAdapter;
    GridView gridView;
    private  ImageView img_hair, img_body, img_nail , img_pedicure , img_brows_lashes, img_birdal,
            img_spa_massage,img_perms_smoothing,img_styling;
    private Button done;
    private NavigationView navigationView;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private MainAdapter mainAdapter;
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();
    List<Services> services = AppConfig.getInstance().getServices();
    TextView username;
    double lat, lng;
    private AppConfig appConfig = AppConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        gridView = (GridView)findViewById(R.id.grid_home);
        done = (Button) findViewById(R.id.btn_done);

        img_hair = (ImageView) findViewById(R.id.img_hair);
        img_body = (ImageView) findViewById(R.id.img_body);

       List<Service> list= saloonClient.getMasterServices();
       arrayList=new ArrayList<>();
        // i counts 0 to 3 and then resets, so the fifth and ninth services reuse the first colour.
        int i=0;
        // cycle through four tile colours
        for(Service service : list){
            if(i==0){
                arrayList.add(new HomeGrid(service.getCaption(),"#FE94C9",service.getRole()));
                i++;
            }else if(i==1) {
                arrayList.add(new HomeGrid(service.getCaption(),"#F0E8CD",service.getRole()));
                i++;
            }else if(i==2) {
                arrayList.add(new HomeGrid(service.getCaption(),"#FAF19E",service.getRole()));
                i++;
            }else if(i==3) {
                arrayList.add(new HomeGrid(service.getCaption(),"#0CD1FA",service.getRole()));
                i=0;
            }
        }
        // Each HomeGrid carries the service's caption, its tile colour and its role.
        homeAdapter=new HomeAdapter(this,R.layout.temp_home,arrayList);
        gridView.setAdapter(homeAdapter);

    }


    /**
     * Returns true without inflating any items, so no menu entries are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Every selected item opens SaloonsListActivity, including the home/up arrow enabled in
     * onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this,SaloonsListActivity.class);
        startActivity(intent);

        return true;
    }



    public void Next(View view){

        TTProgressDialog progressDialog = new TTProgressDialog(this);
        progressDialog.show();

        // The roles are copied into a new list, so the count stored and the roles sent to the
        // search are both taken from this one copy.
        List<Long> roleList = new ArrayList<Long>();

        for (Long role: (AppConfig.getInstance().getRoleList())){
            roleList.add(role);
        }

        // The cart count becomes the number of chosen roles; choosing three categories gives a
        // count of 3.
        AppConfig.getInstance().setCartcount((short)roleList.size());

        AddressInfo addressInfo = appConfig.getAddressInfo();
        // The coordinates come from the address info held in AppConfig and are kept in fields
        // before the search uses them.
        lat=addressInfo.getLat();
        lng = addressInfo.getLng();
        Log.d("role list is  ","role list is  "+roleList);
        if (!roleList.isEmpty()) {
            boolean isSuccess = saloonClient.findSaloons(100l, lat, lng, roleList, null, null, true, 0, 100, null, null, null, null);

            // On success the dialog is dismissed before the list opens; the failure and empty
            // paths hide it.
            if (isSuccess==true) {
                progressDialog.dismiss();
                Intent intent = new Intent(this, SaloonsListActivity.class);
                startActivity(intent);
            }else {
                progressDialog.hide();
                Toast.makeText(getBaseContext(), "No saloons available near to you", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(getBaseContext(), "Please select any service", Toast.LENGTH_SHORT).show();
            progressDialog.hide();
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs first, so this screen leaves the back stack and pressing back on the list
        // does not return here.
        Intent intent = new Intent(this,SaloonsListActivity.class);
        finish();
        startActivity(intent);
    }



 }
