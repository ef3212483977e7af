package com.org.pioneers.opec.Activities.Models;

/**
 * One row of the grades table: subject, the student's degree and the maximum.
 */
public class grade_Model {
    private String subjet_name;
    private String student_degree;
    private String max_degree;

    public String getSubjet_name() {
        return subjet_name;
    }

    public void setSubjet_name(String subjet_name) {
        this.subjet_name = subjet_name;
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
