/*
 * Holds today's and the total income as strings, plus a weekly list of Income entries, with
 * getters only.
 */
package com.sytetor.cakeclient.requestentity;

import com.sytetor.cakeclient.entity.Income;

import java.util.List;

public class IncomeRequest {
    private String today;
    private String total;
    private List<Income> week_total;

    public String getToday() { return today; }
    public String getTotal() { return total; }
    public List<Income> getWeek_total() { return week_total; }
}
