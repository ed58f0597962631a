/*
 * Read-only holder of an id, name, address text and phone number, all strings exposed through
 * getters.
 */
package com.sytetor.cakeclient.entity;

public class Address {
    private String id;
    private String name;
    private String addr;
    private String phone;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddr() { return addr; }
    public String getPhone() { return phone; }
}
