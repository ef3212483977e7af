/*
 * Plain holder that pairs a course's id with the name shown for it in a spinner.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One of the student's courses in the Results course spinner.
 */
public class courses_model {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
