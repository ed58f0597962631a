/*
 * Result of placing an order: the new order id, a title, a description and the total price, all as
 * strings read through getters.
 */
package com.sytetor.cakeclient.entity;

public class OrderResult {
    private String order_id;
    private String title;
    private String description;
    private String total_price;

    public String getOrder_id() { return order_id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getTotal_price() { return total_price; }
}
