package com.melritix.model;

/**
 * One tile of the filter grid: a master service's caption, its tile colour and its role.
 */
public class HomeGrid {

    private String name;
    private String colorBg;
    private Long roleList;

    public HomeGrid(String name, String colorBg, Long roleList) {
        this.name = name;
        this.colorBg = colorBg;
        this.roleList = roleList;
    }

    public String getName() {
        return name;
    }

    public String getColorBg() {
        return colorBg;
    }

    public Long getRoleList() {
        return roleList;
    }
}
