/*
 * Holds a favourited shop entry: id, name, address and logo, a list of recommended item strings,
 * and creation and update times, all read through getters.
 */
package com.sytetor.cakeclient.entity;

import java.util.List;

public class Favorite {
    private String id;
    private String name;
    private String addr;
    private String logo;
    private List<String> recommend;
    private String ctime;
    private String utime;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddr() { return addr; }
    public String getLogo() { return logo; }
    public List<String> getRecommend() { return recommend; }
    public String getCtime() { return ctime; }
    public String getUtime() { return utime; }
}
