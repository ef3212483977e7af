/*
 * Plain holder for one news item. home_news_controller reads its title, desc and img when it binds
 * a row.
 */
package com.org.pioneers.opec.Activities.Models;

/**
 * One news item of the Home list; img is the full image address.
 */
public class home_news_model {
    /**
     * The id has a getter and setter here but is not read by the row binding in
     * home_news_controller.
     */
    private int id;
    private String title;
    private String desc;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
