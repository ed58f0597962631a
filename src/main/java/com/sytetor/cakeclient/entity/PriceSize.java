/*
 * Serializable price option of a product: id, price, origin price, activity price and unit, all
 * strings; Cake lists these in its option field.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class PriceSize implements Serializable {
    private String id;
    private String price;
    private String origin_price;
    private String activity_price;
    private String unit;

    public String getId() { return id; }
    public String getPrice() { return price; }
    public String getOrigin_price() { return origin_price; }
    public String getActivity_price() { return activity_price; }
    public String getUnit() { return unit; }
}
