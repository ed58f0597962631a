/*
 * Handles the update dialog's cancel button by calling exitApp on CakeApplication's instance. The
 * builder it holds is never read, so exitApp is the click's only effect.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

import com.sytetor.cakeclient.CakeApplication;

class UpdateCancelListener implements View.OnClickListener {
    final UpdateDialog.UpdateDialogBuilder builder;

    UpdateCancelListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        CakeApplication.getInstance().exitApp();
    }
}
