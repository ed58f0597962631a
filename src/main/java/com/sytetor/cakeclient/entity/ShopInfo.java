/*
 * Details of one shop: name, address, phone, a favourite flag, opening hours as a list,
 * description, logo, announcement and a list of region strings. All are read through getters.
 * is_favorite is a string, so callers compare its text rather than a boolean.
 */
package com.sytetor.cakeclient.entity;

import java.util.ArrayList;
import java.util.List;

public class ShopInfo {
    private String name;
    private String addr;
    private String tel;
    private String is_favorite;
    private List<String> hours;
    private String desc;
    private String logo;
    private String announcement;
    private ArrayList<String> region_arr;

    public String getName() { return name; }
    public String getAddr() { return addr; }
    public String getTel() { return tel; }
    public String getIs_favorite() { return is_favorite; }
    public List<String> getHours() { return hours; }
    public String getDesc() { return desc; }
    public String getLogo() { return logo; }
    public String getAnnouncement() { return announcement; }
    public ArrayList<String> getRegion_arr() { return region_arr; }
}
