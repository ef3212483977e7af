/*
 * Holder for one public notification. Notifications.public_notifications fills it from the "Body"
 * and "Date" keys.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One public notification.
 */
public class publicnotify_model {
    private String body;
    private String date;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
