/*
 * Shows an update prompt for an Umeng UpdateResponse. create fills a text block with the new
 * version, the package size in megabytes and the update log, and adds a mobile-data warning when
 * AppUtils reports no Wi-Fi. The builder's context and progressBar are shared with three helpers:
 * UpdateStartListener starts the download and shows the bar, UpdateDownloadListener advances the
 * bar and installs the finished file, and UpdateCancelListener calls exitApp. The back key and an
 * outside touch do not close the dialog, and setUpdateResponse must be called before create.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.utils.AppUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * context, progressBar and updateResponse are package-visible because the listener classes
     * read them from this builder.
     */
    public static class UpdateDialogBuilder {
        Context context;
        ProgressBar progressBar;
        private String title;
        private String positiveText;
        private String negativeText;
        UpdateResponse updateResponse;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        public UpdateDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public UpdateDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpdateDialogBuilder setPositiveButton(int text, OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The response supplies version, target_size, updateLog and the download target. create
         * reads it directly, so it must be set first.
         */
        public UpdateDialogBuilder setUpdateResponse(UpdateResponse updateResponse) {
            this.updateResponse = updateResponse;
            return this;
        }

        public UpdateDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public UpdateDialogBuilder setNegativeButton(int text, OnClickListener listener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public UpdateDialogBuilder setNegativeButton(String text,
                                                     OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Returns a CommonDialog built from the my_update_dialog layout, not an UpdateDialog.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.my_update_dialog, null);
            // set up the dialog
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // package size in MB
            float byteSize = Float.parseFloat(updateResponse.target_size);
            // target_size is read as a byte count and divided by 1000 twice. For example,
            // "5242880" gives 5.24288, which the %.2f format below shows as 5.24M. A non-numeric
            // size makes parseFloat throw NumberFormatException.
            float megabyteSize = byteSize / 1000 / 1000;
            String wifiText = "";
            // Off Wi-Fi, a warning about data charges is appended to the text, and the Wi-Fi
            // indicator and the cancel button are made visible. On Wi-Fi, their visibility is left
            // as the layout sets it.
            if (!AppUtils.isWifi(context)) {
                wifiText = "\n\n 目前网络处于数据流量状态，数据流量状态下更新可能会产生通信费用，建议在WIFI状态下更新！";
                layout.findViewById(R.id.umeng_update_wifi_indicator).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.umeng_update_id_cancel).setVisibility(View.VISIBLE);
            }
            ((TextView) layout.findViewById(R.id.umeng_update_content)).setText("最新版本：" + updateResponse.version + "\n" + "安装包大小：" + String.format("%.2fM", megabyteSize) + "\n\n\n" + updateResponse.updateLog + wifiText);
            // The bar is stored on the builder before any listener can run, because the start and
            // download listeners read it from there.
            progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
            // The download listener is registered with UmengUpdateAgent each time create runs, and
            // it reports progress into this builder's bar.
            UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
            layout.findViewById(R.id.umeng_update_id_ok).setOnClickListener(new UpdateStartListener(this));
            layout.findViewById(R.id.umeng_update_id_cancel).setOnClickListener(new UpdateCancelListener(this));
            dialog.setContentView(layout);//为对话框设置布局
            // With both cancel routes off, the dialog ends only through the install path or
            // through the cancel button's exitApp.
            dialog.setCancelable(false);//设置是否可以手动取消
            dialog.setCanceledOnTouchOutside(false);//设置点击Dialog外部不取消
            return dialog;
        }

    }

}
