/*
 * Dismisses an OrderTipPopup when a touch is released above its linearContent block. It returns
 * true for every event so the later events of the gesture keep arriving here.
 */
package com.sytetor.cakeclient.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.sytetor.cakeclient.R;

class OrderTouchListener implements View.OnTouchListener {

    final OrderTipPopup dialog;

    OrderTouchListener(OrderTipPopup dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int top = dialog.contentView.findViewById(R.id.linearContent).getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dialog.dismiss();
            }
        }
        return true;
    }
}
