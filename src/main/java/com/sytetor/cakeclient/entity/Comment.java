/*
 * Holds one product review: comment and content text, the reviewer's name, a unit, the star rating
 * as a string, creation and update times, and a list of picture references, all read through
 * getters.
 */
package com.sytetor.cakeclient.entity;

import java.util.ArrayList;

public class Comment {
    private String comment;
    private String content;
    private String name;
    private String unit;
    private String stars;
    private String ctime;
    private String utime;
    private ArrayList<String> pics;

    public String getComment() { return comment; }
    public String getContent() { return content; }
    public String getName() { return name; }
    public String getUnit() { return unit; }
    public String getStars() { return stars; }
    public String getCtime() { return ctime; }
    public String getUtime() { return utime; }
    public ArrayList<String> getPics() { return pics; }
}
