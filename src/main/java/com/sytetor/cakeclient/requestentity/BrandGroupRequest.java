/*
 * Plain data holder for one group of Brand entries (shops) under a single index string. Both
 * fields stay null until set.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.Brand;

import java.util.List;

public class BrandGroupRequest {
    private String index;
    private List<Brand> shops;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<Brand> getShops() {
        return shops;
    }

    public void setShops(List<Brand> shops) {
        this.shops = shops;
    }
}
