package com.sytetor.cakeclient.dialog;

import android.widget.Toast;

import com.sytetor.cakeclient.CakeApplication;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * Connects Umeng download callbacks to the builder's context and progress bar.
 */
class UpdateDownloadListener implements UmengDownloadListener {

    final UpdateDialog.UpdateDialogBuilder builder;

    UpdateDownloadListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void OnDownloadStart() {
        Toast.makeText(builder.context, "开始下载", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnDownloadUpdate(int progress) {
        // Progress goes to the bar unscaled.
        builder.progressBar.setProgress(progress);
    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        // Result 1 is a finished download: the file goes to the installer, then the app exits. A
        // failed download leaves the dialog open, so its button can start the download again.
        if (result != 1) {
            return;
        }
        UmengUpdateAgent.startInstall(builder.context, new File(file));
        CakeApplication.getInstance().exitApp();
    }
}
