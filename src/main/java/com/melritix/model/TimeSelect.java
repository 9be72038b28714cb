package com.melritix.model;

/**
 * One time slot: its start as "HH:mm" and "dark" when available or "light" when not.
 */
public class TimeSelect {

    private String time;
    private String color;

    public TimeSelect(String time, String color) {
        this.time = time;
        this.color = color;
    }

    public String getTime() {
        return time;
    }

    public String getColor() {
        return color;
    }
}
