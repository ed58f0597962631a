/*
 * Serializable store record with id, name, address, province and city, all strings read through
 * getters.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class StoreEntity implements Serializable {
    private String id;
    private String name;
    private String addr;
    private String province;
    private String city;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddr() { return addr; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
}
