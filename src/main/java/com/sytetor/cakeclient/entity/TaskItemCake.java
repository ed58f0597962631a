/*
 * Name and amount of one product in a task; the amount is a string.
 */
package com.sytetor.cakeclient.entity;

public class TaskItemCake {
    private String name;
    private String amount;

    public String getName() { return name; }
    public String getAmount() { return amount; }
}
