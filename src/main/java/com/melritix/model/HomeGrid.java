package com.melritix.model;

/**
 * One tile of the filter grid: a master service's caption, its tile colour and its role.
 */
public class HomeGrid {

    private String name;
    private String colorBg;
    private Long role;

    public HomeGrid(String name, String colorBg, Long role) {
        this.name = name;
        this.colorBg = colorBg;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getColorBg() {
        return colorBg;
    }

    public Long getRole() {
        return role;
    }
}
