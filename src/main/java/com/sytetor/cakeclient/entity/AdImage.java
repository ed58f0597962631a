/*
 * Holds one advertisement image's id, type, path and url as plain strings with getters and
 * setters. It implements Serializable, so whole instances can go through Java serialization.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class AdImage implements Serializable {
    private String id;
    private String type;
    private String path;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
