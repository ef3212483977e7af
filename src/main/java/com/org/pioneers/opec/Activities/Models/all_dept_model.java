/*
 * Plain holder for one course, filled with setters from the server's list and read back with
 * getters when a row is drawn.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One course, as Courses reads it from the server; hours and cost stay text.
 */
public class all_dept_model {
    private int id;
    private String name;
    private String desc;
    /**
     * Kept as text and shown unchanged; no arithmetic is done on hours or cost, so a value such as
     * "80" is displayed as is.
     */
    private String hour;
    private String cost;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
