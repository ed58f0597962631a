/*
 * Pairs a date with its total income, both kept as strings.
 */
package com.sytetor.cakeclient.entity;

public class Income {
    private String date;
    private String total;

    public String getDate() { return date; }
    public String getTotal() { return total; }
}
