/*
 * Plain data holder for five lists: banner, recommend and ad lists of AdImage, a brand list of
 * IndexBrand, and a boutique list of Cake. Being Serializable, an instance can be written to a
 * Bundle or stream. Default serialization writes each list element, so this succeeds only if
 * AdImage, IndexBrand and Cake are serializable too. Every list stays null until its setter is
 * called.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.AdImage;
import com.sytetor.cakeclient.entity.Cake;
import com.sytetor.cakeclient.entity.IndexBrand;

import java.io.Serializable;
import java.util.List;

public class IndexData implements Serializable {
    private List<AdImage> banner_v102;
    private List<AdImage> recommend_v102;
    private List<IndexBrand> brand_v102;
    private List<AdImage> ad_v102;
    private List<Cake> boutique_v102;

    public List<AdImage> getBanner_v102() {
        return banner_v102;
    }

    public void setBanner_v102(List<AdImage> banner_v102) {
        this.banner_v102 = banner_v102;
    }

    public List<AdImage> getRecommend_v102() {
        return recommend_v102;
    }

    public void setRecommend_v102(List<AdImage> recommend_v102) {
        this.recommend_v102 = recommend_v102;
    }

    public List<IndexBrand> getBrand_v102() {
        return brand_v102;
    }

    public void setBrand_v102(List<IndexBrand> brand_v102) {
        this.brand_v102 = brand_v102;
    }

    public List<AdImage> getAd_v102() {
        return ad_v102;
    }

    public void setAd_v102(List<AdImage> ad_v102) {
        this.ad_v102 = ad_v102;
    }

    public List<Cake> getBoutique_v102() {
        return boutique_v102;
    }

    public void setBoutique_v102(List<Cake> boutique_v102) {
        this.boutique_v102 = boutique_v102;
    }
}
