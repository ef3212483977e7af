/*
 * Holder for one personal notification. Notifications.user_notifications fills it from the "Body",
 * "Date" and "Img" keys, prefixing "Img" with Url.domain.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One of the user's notifications; img is the full image address.
 */
public class notify_model {
    private String body;
    private String date;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
