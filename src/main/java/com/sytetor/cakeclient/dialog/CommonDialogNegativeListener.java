/*
 * Forwards a negative-button click to the builder's negativeListener, with the dialog and
 * BUTTON_NEGATIVE. The listener is read from the builder at click time, and dismissing is left to
 * it.
 */
package com.sytetor.cakeclient.dialog;

import android.content.DialogInterface;
import android.view.View;

class CommonDialogNegativeListener implements View.OnClickListener {

    final CommonDialog.CommonDialogBuilder builder;
    final CommonDialog dialog;

    CommonDialogNegativeListener(CommonDialog.CommonDialogBuilder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
