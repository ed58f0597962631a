/*
 * Holds a title, description, banner and product list. Nothing in the class assigns them, so they
 * stay null unless set reflectively.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.Cake;

import java.util.List;

public class FoundDetail {
    private String title;
    private String desc;
    private String banner;
    private List<Cake> products;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getBanner() { return banner; }
    public List<Cake> getProducts() { return products; }
}
