/*
 * Click handler that dismisses its OrderTipPopup, whatever view was clicked.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

class OrderCancelListener implements View.OnClickListener {

    final OrderTipPopup dialog;

    OrderCancelListener(OrderTipPopup dialog){this.dialog = dialog;}
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
