/*
 * Pairs a picker's user id with a display name.
 */
package com.sytetor.cakeclient.entity;

public class Picker {
    private String user_id;
    private String name;

    public String getUser_id() { return user_id; }
    public String getName() { return name; }
}
