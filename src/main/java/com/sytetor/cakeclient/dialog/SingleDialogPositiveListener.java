/*
 * Forwards a click on the single dialog's button to the builder's positiveListener with the dialog
 * and BUTTON_POSITIVE. The listener is read at click time, and dismissing is left to it.
 */
package com.sytetor.cakeclient.dialog;

import android.content.DialogInterface;
import android.view.View;

class SingleDialogPositiveListener implements View.OnClickListener {

    final SingleDialog.SingleDialogBuilder builder;
    final SingleDialog dialog;

    SingleDialogPositiveListener(SingleDialog.SingleDialogBuilder builder, SingleDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
