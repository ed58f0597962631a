/*
 * Holds one search history entry: the search text, which can be read and set, and a time that can
 * only be set.
 */
package com.sytetor.cakeclient.entity;

public class SearchHistory {
    private int id;
    private String history;
    private String time;

    public String getHistory() { return history; }
    public void setHistory(String history) { this.history = history; }
    public void setTime(String time) { this.time = time; }
}
