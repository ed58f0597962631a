/*
 * Serializable line item of an order: the product and shop it comes from, its name, picture,
 * price, origin and activity prices, unit and amount. Unlike most of these entities it has
 * setters, so an instance can be built or changed field by field.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class OrderCake implements Serializable {
    private String id;
    private String product_id;
    private String shop_id;
    private String shop_name;
    private String name;
    private String pic;
    private String price;
    private String origin_price;
    private String activity_price;
    private String unit;
    /**
     * An int, unlike the string prices, so quantities can be changed without parsing; nothing here
     * checks it against zero or negative values.
     */
    private int amount;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getProduct_id() { return product_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public String getShop_id() { return shop_id; }
    public void setShop_id(String shop_id) { this.shop_id = shop_id; }
    public String getShop_name() { return shop_name; }
    public void setShop_name(String shop_name) { this.shop_name = shop_name; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public void setOrigin_price(String origin_price) { this.origin_price = origin_price; }
    public String getActivity_price() { return activity_price; }
    public void setActivity_price(String activity_price) { this.activity_price = activity_price; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
}
