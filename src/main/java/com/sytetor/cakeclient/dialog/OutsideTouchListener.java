/*
 * Dismisses an AlertPopup when a touch is released above its content block. The touch's y is
 * compared with the top of linearContent: with a top of 300, a release at 120 dismisses. Every
 * event is consumed.
 */
package com.sytetor.cakeclient.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.sytetor.cakeclient.R;

class OutsideTouchListener implements View.OnTouchListener {
    final AlertPopup dialog;

    OutsideTouchListener(AlertPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int conHeight = dialog.contentView.findViewById(R.id.linearContent).getTop();
        int touchHeight = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP && touchHeight < conHeight)
            dialog.dismiss();
        return true;
    }
}
