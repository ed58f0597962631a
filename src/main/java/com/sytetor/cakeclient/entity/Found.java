/*
 * One entry of a discovery list: id, type, title, picture, status and a url, all strings exposed
 * through getters.
 */
package com.sytetor.cakeclient.entity;

public class Found {
    private String id;
    private String type;
    private String title;
    private String pic;
    private String status;
    private String url;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getPic() { return pic; }
    public String getStatus() { return status; }
    public String getUrl() { return url; }
}
