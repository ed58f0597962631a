/*
 * Id and name pair for one shop option.
 */
package com.sytetor.cakeclient.entity;

public class ShopSelect {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
