/*
 * Serializable order record. It holds ids and the order number, a status code with its readable
 * name, the refund status, and the shop with its phone numbers. It also keeps the money fields
 * (total, actual pay, preferential, pack), the recipient's name, phone and address, the pickup
 * store, the arrival time and timestamps. Every scalar is a String, so callers parse amounts and
 * codes before computing with them.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    private String id;
    private String order_num;
    private String status;
    private String status_name;
    private String refund_status;
    private String shop_id;
    private String shop_name;
    private String shop_tel;
    private String customer_service_tel;
    private String total_price;
    private String actual_pay;
    private String preferential;
    private String pack;
    private String name;
    private String phone;
    private String addr;
    private String store_name;
    private String store_addr;
    private String reach_time;
    private String ctime;
    private String utime;
    /**
     * The ordered products, each an OrderCake with its own prices and int amount.
     */
    private List<OrderCake> products;
    private List<String> button_status;
    /**
     * Status history as OrderProcess entries, each a status name with its update time.
     */
    private List<OrderProcess> order_operate_log;

    public String getId() { return id; }
    public String getOrder_num() { return order_num; }
    public String getStatus() { return status; }
    public String getStatus_name() { return status_name; }
    public String getRefund_status() { return refund_status; }
    public String getShop_id() { return shop_id; }
    public String getShop_name() { return shop_name; }
    public String getShop_tel() { return shop_tel; }
    public String getCustomer_service_tel() { return customer_service_tel; }
    public String getTotal_price() { return total_price; }
    public String getActual_pay() { return actual_pay; }
    public String getPreferential() { return preferential; }
    public String getPack() { return pack; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAddr() { return addr; }
    public String getStore_name() { return store_name; }
    public String getStore_addr() { return store_addr; }
    public String getReach_time() { return reach_time; }
    public String getCtime() { return ctime; }
    public String getUtime() { return utime; }
    public List<OrderCake> getProducts() { return products; }
    public List<String> getButton_status() { return button_status; }
    public List<OrderProcess> getOrder_operate_log() { return order_operate_log; }
}
