/*
 * Holds the services a user has picked and keeps roleList in step with serviceList, adding each
 * service's getService().getRole() alongside it.
 */
package com.solrovex.mysaloonclient.server.impl;

import com.solrovex.services.core.ServiceOffering;

import java.util.ArrayList;
import java.util.List;

public class MyServiceCart {
    public List<ServiceOffering> serviceList = new ArrayList<>();
    public List<Long> roleList = new ArrayList<>();
    public void addService(ServiceOffering service){
        serviceList.add(service);
        roleList.add(service.getService().getRole());
    }
    public void removeService(ServiceOffering service){
        // remove drops only the first equal role, so when two picked services share a role, one
        // entry stays after either is removed.
        roleList.remove(service.getService().getRole());
        serviceList.remove(service);
    }
    /**
     * Both getters hand out the live lists, so changes made by callers show in the cart.
     */
    public List<ServiceOffering> getSelectedServices(){
        return serviceList;
    }
    public List<Long> getSelectedRoles(){
        return roleList;
    }

}
