/*
 * Plain holder for one grade row, filled with setters and read by the grades table.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One row of the grades table: subject, the student's degree and the maximum.
 */
public class grade_Model {
    private String subject_name;
    /**
     * Both degrees are text, so whatever the server sends is shown and the two are never compared
     * as numbers.
     */
    private String student_degree;
    private String max_degree;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getStudent_degree() {
        return student_degree;
    }

    public void setStudent_degree(String student_degree) {
        this.student_degree = student_degree;
    }

    public String getMax_degree() {
        return max_degree;
    }

    public void setMax_degree(String max_degree) {
        this.max_degree = max_degree;
    }
}
