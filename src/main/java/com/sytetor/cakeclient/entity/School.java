/*
 * Serializable region entry tied to a city: the region's id, name, pinyin and first letter, and
 * the city's id, name and pinyin. Every field has a getter and a setter, so an instance can be
 * built field by field. Nothing here derives region_first or the pinyin fields from the names, so
 * whoever fills them must keep them consistent.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class School implements Serializable {
    private String id;
    private String region_name;
    private String region_pinyin;
    private String region_first;
    private String city_id;
    private String city_name;
    private String city_pinyin;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRegion_name() { return region_name; }
    public void setRegion_name(String region_name) { this.region_name = region_name; }
    public String getRegion_pinyin() { return region_pinyin; }
    public void setRegion_pinyin(String region_pinyin) { this.region_pinyin = region_pinyin; }
    public String getRegion_first() { return region_first; }
    public void setRegion_first(String region_first) { this.region_first = region_first; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public String getCity_name() { return city_name; }
    public void setCity_name(String city_name) { this.city_name = city_name; }
    public String getCity_pinyin() { return city_pinyin; }
    public void setCity_pinyin(String city_pinyin) { this.city_pinyin = city_pinyin; }
}
