/*
 * Builds the list of services offered by the customer's selected saloon and shows them in a
 * ListView through a ServiceAdapter. When the view is created it reads the offerings from the
 * shared saloon client and turns each one into a Services row with caption, role, duration and
 * price. Rows whose role is in AppConfig's selected-services list get a tick image and are marked
 * selected. The number of ticked rows becomes the shared cart count, and the rows become the
 * shared services list. setInterface must run before the view is created, because the callback is
 * handed to the adapter at that point.
 */
package com.melritix.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.solrovex.mysaloon.core.CapabilitySaloonService;
import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.services.core.ServiceOffering;
import com.melritix.adapter.ServiceAdapter;
import com.melritix.model.ISaloonCartCount;
import com.melritix.model.Services;
import com.melritix.saloon.R;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

public class ServiceFragment extends Fragment {


    /**
     * Read from the AppConfig singleton when the fragment is constructed, so the fragment works on
     * the same client and selected saloon held there.
     */
    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();
    private ISaloonCartCount anInterface;
    private ListView listView;
    protected short cartcount = 0 ;
    private ArrayList<Services> arrayList = new ArrayList<>();
    ServiceAdapter serviceAdapter;
    List<ServiceOffering> serviceList;
    ServiceOffering service;
    private ImageView imgAddcart;
    /**
     * The list object held by AppConfig; this fragment only reads it, matching entries against
     * each service's role.
     */
    List<Long>  selectedServices = AppConfig.getInstance().getSelectedServices();

    public ServiceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service, container, false);
        listView = (ListView) view.findViewById(R.id.list_services);


        // If there is no selected saloon or the call throws, serviceList keeps its earlier value
        // (null on first use) and only a debug line is logged.
        try {
            serviceList = saloonClient.getSelectedSaloon().getServices();
        }
        catch (Exception e){
            Log.d("selected saloon issue","No saloon found" );
        }

        // When there are no services, arrayList keeps its earlier rows (none on first use), and the
        // shared cart count and services list are left unchanged.
        if (serviceList != null && !serviceList.isEmpty()) {//if servicelist not null
            arrayList = new ArrayList<>();
            // Counted afresh each time the view is made, so a recreated view does not count again.
            cartcount = 0;
            for (ServiceOffering service : serviceList) {
                Services services = new Services();
                services.setServiceName(service.getService().getCaption());
                services.setRole(service.getService().getRole());
                // Duration and price come from the offering's capability, which is read as a
                // CapabilitySaloonService.
                CapabilitySaloonService serviceCapability = (CapabilitySaloonService) service.getCapability();
                services.setDuration(serviceCapability.getDuration());
                services.setPrice(serviceCapability.getPrice());
                services.setService(service);

                //check if list of selected services is not null
                      if (selectedServices != null) {
                          if (selectedServices.contains(service.getService().getRole())) {
                              cartcount++;
                              services.setImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.tick));
                              services.setSelected(true);
                          } else {
                              services.setImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.add));
                          }
                      }
                      else{
                          services.setImage(BitmapFactory.decodeResource(this.getResources(), R.drawable.add));
                      }
                arrayList.add(services);
            }
            AppConfig.getInstance().setCartcount(cartcount);
            AppConfig.getInstance().setServices(arrayList);


        }

        // The adapter is built even when no services were found, so the list then shows rows from
        // an earlier creation or stays empty. anInterface is null here unless setInterface ran
        // first.
        serviceAdapter=new ServiceAdapter(getActivity(),R.layout.temp_service,arrayList,anInterface);
        listView.setAdapter(serviceAdapter);

        return view;
    }

    public ImageView getImgAddcart() {
        return imgAddcart;
    }

    public void setImgAddcart(ImageView imgAddcart) {
        this.imgAddcart = imgAddcart;
    }

    public void setInterface(ISaloonCartCount anInterface){
        this.anInterface=anInterface;
    }
}
