/*
 * One delivery task: order id, source shop and address, destination address and phone, a time
 * string and the packer's name. It also lists the products as TaskItemCake name and amount pairs
 * and keeps a list of Integer button codes. packer_name is the only field with a setter.
 */
package com.sytetor.cakeclient.entity;

import java.util.List;

public class Task {
    private String order_id;
    private String from_shop;
    private String from_addr;
    private String to_addr;
    private String to_phone;
    private String ntime;
    private String packer_name;
    private List<TaskItemCake> products;
    private List<Integer> buttons;

    public String getOrder_id() { return order_id; }
    public String getFrom_shop() { return from_shop; }
    public String getFrom_addr() { return from_addr; }
    public String getTo_addr() { return to_addr; }
    public String getTo_phone() { return to_phone; }
    public String getNtime() { return ntime; }
    public String getPacker_name() { return packer_name; }
    public void setPacker_name(String packer_name) { this.packer_name = packer_name; }
    public List<TaskItemCake> getProducts() { return products; }
    public List<Integer> getButtons() { return buttons; }
}
