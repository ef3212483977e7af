/*
 * Plain holder for one branch. The screen that reads the server's branch list fills it with
 * setters and reads it back with getters to fill each row.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One branch of the centre, as Branches reads it from the server.
 */
public class all_branch_model {
    private int id;
    private String title;
    /**
     * The mobile and phone numbers are kept as text, so leading zeros and the digits stay exactly
     * as the server sent them.
     */
    private String mobile;
    private String phone;
    /**
     * Shown as it is; no check is made for an empty or missing name.
     */
    private String supervisor_name;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSupervisor_name() {
        return supervisor_name;
    }

    public void setSupervisor_name(String supervisor_name) {
        this.supervisor_name = supervisor_name;
    }
}
