/*
 * On click, starts the Umeng download of the builder's updateResponse and makes the builder's
 * progress bar visible, so that download progress has a bar to fill.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class UpdateStartListener implements View.OnClickListener {
    final UpdateDialog.UpdateDialogBuilder builder;


    UpdateStartListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;

    }

    @Override
    public void onClick(View v) {
        UmengUpdateAgent.startDownload(builder.context, builder.updateResponse);
        builder.progressBar.setVisibility(View.VISIBLE);
    }
}
