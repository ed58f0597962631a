/*
 * Plain data holder pairing a list of AdImage entries (new_list) with a list of Birthday entries
 * (birth_list) and a count kept as a String, so numeric use needs parsing. Every field stays null
 * until its setter is called.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Birthday;

import java.util.ArrayList;

public class BirthIndex {
    private ArrayList<AdImage> new_list;
    private String count;
    private ArrayList<Birthday> birth_list;

    public ArrayList<AdImage> getNew_list() {
        return new_list;
    }

    public void setNew_list(ArrayList<AdImage> new_list) {
        this.new_list = new_list;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<Birthday> getBirth_list() {
        return birth_list;
    }

    public void setBirth_list(ArrayList<Birthday> birth_list) {
        this.birth_list = birth_list;
    }
}
