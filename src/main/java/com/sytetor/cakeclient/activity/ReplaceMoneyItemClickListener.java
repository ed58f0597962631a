/*
 * Handles a tap on a voucher. When the screen was opened with action "2", the voucher goes back to
 * the caller as the "replace_money" extra, but only if the order total reaches the voucher's
 * minimum price. Otherwise a dialog that cannot be cancelled shows the voucher's description,
 * closed by its own close text.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.utils.AppUtils;

class ReplaceMoneyItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final ReplaceMoneyActivity activity;
	
	ReplaceMoneyItemClickListener(ReplaceMoneyActivity host) {
		activity = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final ReplaceMoney replaceMoney = activity.moneyAdapter.getItem(position);
		if ("2".equals(activity.getIntent().getAction())) {
			// Both strings are parsed as doubles; e.g. a total of 80 against a minimum of 100
			// shows the toast, while 100 passes. A non-numeric value throws NumberFormatException.
			if (Double.valueOf(activity.totalPrice) < Double.valueOf(replaceMoney.getMin_price())) {
				AppUtils.showToast("您购买的商品总价，低于代金券最低使用价格");
			} else {
				Intent intent = new Intent();
				intent.putExtra("replace_money", replaceMoney);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

		} else {
			final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_moneyuse, null);
			((TextView) dialogView.findViewById(R.id.textClose)).setOnClickListener(new DialogCloseClickListener(this, dialogView));
			((TextView) dialogView.findViewById(R.id.textDesc)).setText(replaceMoney.getDesc());
			com.ab.util.AbDialogUtil.showDialog(dialogView).setCancelable(false);
		}
	}

}
