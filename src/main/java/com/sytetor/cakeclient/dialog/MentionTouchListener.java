/*
 * Dismisses a MentionPopup when a touch is released above the top of its linearContent block. It
 * returns true for every event so the whole gesture keeps reaching this listener.
 */
package com.sytetor.cakeclient.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.sytetor.cakeclient.R;

class MentionTouchListener implements View.OnTouchListener {

    final MentionPopup owner;

    MentionTouchListener(MentionPopup owner){this.owner=owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = owner.contentView.findViewById(R.id.linearContent).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                owner.dismiss();
            }
        }
        return true;
    }
}
