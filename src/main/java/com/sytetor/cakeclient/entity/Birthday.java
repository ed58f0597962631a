/*
 * Serializable record of one birthday entry: the person's id, name, gendar, picture and type, and
 * the birthday in plain, solar and lunar forms. It also holds addition_type, constellation,
 * show_btn, remind and the addition day counts. Every field is a String with only a getter, so
 * numbers and flags arrive as text and callers must convert them.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class Birthday implements Serializable {
    private String id;
    private String name;
    private String gendar;
    private String pic;
    private String type;
    private String type_id;
    private String birthday;
    private String birth_solar;
    private String birth_lunar;
    private String addition_type;
    private String constellation;
    private String show_btn;
    private String addition_day_left;
    private String addition_day_age;
    private String remind;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getGendar() { return gendar; }
    public String getPic() { return pic; }
    public String getType() { return type; }
    public String getType_id() { return type_id; }
    public String getBirthday() { return birthday; }
    public String getBirth_solar() { return birth_solar; }
    public String getBirth_lunar() { return birth_lunar; }
    public String getAddition_type() { return addition_type; }
    public String getConstellation() { return constellation; }
    public String getShow_btn() { return show_btn; }
    public String getAddition_day_left() { return addition_day_left; }
    public String getAddition_day_age() { return addition_day_age; }
    public String getRemind() { return remind; }
}
