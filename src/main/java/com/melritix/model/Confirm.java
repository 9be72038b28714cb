package com.melritix.model;

/**
 * One row of the confirmation list: a service name and its price.
 */
public class Confirm {

    private String name;
    private String price;

    public Confirm(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
