/*
 * Shows the user's income as a table of dates and totals, requested again on every resume.
 * initData creates a ProfitModel, and onResume passes an IncomeListener to requestIncome.
 * showIncome rebuilds the table from a list of Income entries, and the task button gets its own
 * listener class.
 */
package com.sytetor.cakeclient.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Income;
import com.sytetor.cakeclient.model.ProfitModel;

import java.util.List;

/**
 * 我的收益
 */

public class ProfitActivity extends TitleBarActivity {
    TextView totalText;
    TextView todayText;
    private Button taskButton;
    private TableLayout incomeTable;

    @Override
    void setLayout() {
        setContentView(R.layout.activity_profit);
    }

    @Override
    void bindViews() {
        totalText = (TextView) findViewById(R.id.textTotal);
        todayText = (TextView) findViewById(R.id.textToday);
        taskButton = (Button) findViewById(R.id.buttonTask);
        incomeTable = (TableLayout) findViewById(R.id.tableWeek);
    }

    @Override
    void bindListeners() {
        taskButton.setOnClickListener(new ProfitTaskClickListener(this));
    }

    @Override
    void initData() {
        setTitleText("我的收益");
        // The model must exist before onResume, which uses it.
        model = new ProfitModel(this);
    }

    ProfitModel model;

    /**
     * Clears the table, then adds one row per entry with the date and a "￥"-prefixed total, both
     * in white. The two cells share one params object with weight 1.
     */
    void showIncome(List<Income> datas) {
        incomeTable.removeAllViews();
        for (Income data : datas) {
            TableRow row = new TableRow(this);
            TextView dateText = new TextView(this);
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            params.weight = 1;
            dateText.setGravity(Gravity.CENTER_VERTICAL);
            dateText.setText("" + data.getDate());
            dateText.setTextColor(Color.WHITE);
            row.addView(dateText, params);
            TextView totalText = new TextView(this);
            totalText.setText("￥" + data.getTotal());
            totalText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            totalText.setTextColor(Color.WHITE);
            row.addView(totalText, params);
            incomeTable.addView(row);
        }
    }

    @Override
    protected void onResume() {
        // Requesting here refreshes the income each time the screen comes back to the front.
        model.requestIncome(new IncomeListener(this));
        super.onResume();
    }
}
