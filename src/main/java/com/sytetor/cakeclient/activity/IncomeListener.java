/*
 * Shows the loaded income summary: today's and total figures as text, with the weekly totals
 * handed to the host's showIncome.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IncomeRequest;

class IncomeListener extends CustomListener {
	final ProfitActivity activity;

	IncomeListener(ProfitActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showRequest((IncomeRequest)obj);
	}

	public void showRequest(IncomeRequest req) {
		activity.todayText.setText("" + req.getToday());
		activity.totalText.setText("" + req.getTotal());
		activity.showIncome(req.getWeek_total());
	}

}
