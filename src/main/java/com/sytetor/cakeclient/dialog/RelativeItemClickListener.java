/*
 * Reports the tapped row to RelativePickerPopup's resultListener as its {label, code} pair, e.g.
 * tag 1 sends {"朋友","2"}. A null listener or an out-of-range tag does nothing, and the popup stays
 * open either way.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

class RelativeItemClickListener implements View.OnClickListener {
    final RelativePickerPopup owner;
    final int count;

    RelativeItemClickListener(RelativePickerPopup owner,int count){this.count=count;this.owner = owner;}
    @Override
    public void onClick(View v) {
        if (null != owner.resultListener) {
            int tag = (Integer) v.getTag();
            if (tag >= 0 && tag < count) {
                owner.resultListener.onSuccess(owner.relatives[tag]);
            }
        }
    }
}
