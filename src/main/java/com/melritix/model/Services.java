/*
 * A mutable row model for one service offering: display name, role, duration, price, an icon
 * bitmap, the ServiceOffering it stands for and a selected flag. Every field starts unset (null or
 * false) and is filled through setters, and nothing here checks or links the values.
 */
package com.melritix.model;

import android.graphics.Bitmap;

import com.solrovex.services.core.ServiceOffering;

/**
 * One service offering of the selected saloon as a list row, with its add or tick icon and
 * whether it is in the cart.
 */
public class Services {

    private String serviceName;
    private Long role;
    private Long duration;
    private Long price;
    private ServiceOffering service;
    private Bitmap image;
    /**
     * Whether the row is ticked. The saloon details screen reads this from the list held by
     * AppConfig to decide which offerings go into the cart.
     */
    private boolean selected;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Long getRole() {
        return role;
    }

    public void setRole(Long role) {
        this.role = role;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public ServiceOffering getService() {
        return service;
    }

    public void setService(ServiceOffering service) {
        this.service = service;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
