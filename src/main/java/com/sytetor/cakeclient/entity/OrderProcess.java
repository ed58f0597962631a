/*
 * One step of an order's history: a status name and the time it was recorded, both strings.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class OrderProcess implements Serializable {
    private String operate_status_name;
    private String utime;

    public String getOperate_status_name() { return operate_status_name; }
    public String getUtime() { return utime; }
}
