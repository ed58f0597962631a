package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.listener.CustomListener;

import java.util.ArrayList;

class ReplaceMoneyNextPageListener extends CustomListener {
	final ReplaceMoneyActivity activity;

	ReplaceMoneyNextPageListener(ReplaceMoneyActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		appendPage((ArrayList)obj);
	}

	public void appendPage(ArrayList<ReplaceMoney> items) {
		activity.pullRefreshView.onFooterLoadFinish();
		// The counter advances only when items arrived, so an empty page is requested again on the
		// next footer load.
		if (items != null && items.size() > 0)
			activity.pageIndex++;
		activity.moneyAdapter.addItems(items);
	}

	@Override
	public void onFailed(){
		// The footer stops and the same page is asked for on the next footer load.
		activity.pullRefreshView.onFooterLoadFinish();
	}

}
