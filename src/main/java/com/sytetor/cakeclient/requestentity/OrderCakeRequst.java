/*
 * Plain data holder pairing a list of OrderCake options with a del string. Both fields stay null
 * until set.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.OrderCake;

import java.util.List;

public class OrderCakeRequst {
    private String del;
    private List<OrderCake> option;

    public List<OrderCake> getOption() {
        return option;
    }

    public void setOption(List<OrderCake> option) {
        this.option = option;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }
}
