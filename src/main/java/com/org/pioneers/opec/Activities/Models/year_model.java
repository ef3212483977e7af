/*
 * Holder for one year value offered for a course.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One year filter of a course in the Results year spinner.
 */
public class year_model {
    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
