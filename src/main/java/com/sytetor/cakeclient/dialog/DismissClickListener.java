/*
 * Click handler that dismisses the given AlertPopup, whichever view was clicked.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertPopup dialog;

    DismissClickListener(AlertPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
