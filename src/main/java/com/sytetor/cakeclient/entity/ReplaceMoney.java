/*
 * Serializable record with an id, title, picture, status and description, plus a face value and a
 * minimum price. All are strings, so callers must parse face_value and min_price before comparing
 * or adding amounts.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class ReplaceMoney implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String status;
    private String desc;
    private String face_value;
    private String min_price;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPic() { return pic; }
    public String getStatus() { return status; }
    public String getDesc() { return desc; }
    public String getFace_value() { return face_value; }
    public String getMin_price() { return min_price; }
}
