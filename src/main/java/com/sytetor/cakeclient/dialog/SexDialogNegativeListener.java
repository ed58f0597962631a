/*
 * Forwards a negative-button click to the builder's negativeListener with the dialog and
 * BUTTON_NEGATIVE. The listener is read at click time, and dismissing is left to it.
 */
package com.sytetor.cakeclient.dialog;

import android.content.DialogInterface;
import android.view.View;

class SexDialogNegativeListener implements View.OnClickListener {

    final SexDialog.SexDialogBuilder builder;
    final SexDialog dialog;

    SexDialogNegativeListener(SexDialog.SexDialogBuilder builder, SexDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
