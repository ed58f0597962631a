/*
 * Builds a dialog from the sex_dialog layout with a title and up to two buttons. The buttons are
 * wired through SexDialogPositiveListener and SexDialogNegativeListener, which forward clicks to
 * the caller's listeners with the dialog and the matching button constant. The button text is
 * stored but never written to the buttons; it only decides whether each button is shown, so each
 * button keeps whatever text the layout gives it. The setters only store values, and create reads
 * them once.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

/**
 * 文件名：SexDialog.java
 * 功能说明:
 *      <p>性别选择Dialog<br>
 */

public class SexDialog extends Dialog {

    public SexDialog(Context context, int theme) {
        super(context, theme);
    }

    public SexDialog(Context context) {
        super(context);
    }

    /**
     * The listener fields are package-visible because the wrapper listeners read them from this
     * builder when a button is pressed.
     */
    public static class SexDialogBuilder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        OnClickListener positiveListener;
        OnClickListener negativeListener;

        public SexDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * getText returns a CharSequence that is cast to String, so the resource must be plain,
         * unstyled text.
         */
        public SexDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public SexDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SexDialogBuilder setPositiveButton(int text, OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public SexDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public SexDialogBuilder setNegativeButton(int text, OnClickListener listener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public SexDialogBuilder setNegativeButton(String text,
                                                  OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public SexDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SexDialog dialog = new SexDialog(context, R.style.Dialog);
            // Outside-touch cancelling is off during assembly and is switched on just before the
            // dialog is returned.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.sex_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (!"".equals(title)) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                // Only an empty string hides the title; a title never set is null, which skips the
                // hide branch, so the title view stays visible.
                System.out.println("title -----------> " + title);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                System.out.println(" hide title -----------> " + title);
            }

            // Text decides visibility only: with text but no listener, the button shows and gets
            // no click handler here.
            if (positiveText != null) {
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new SexDialogPositiveListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // The negative button follows the same rule and is wired through
            // SexDialogNegativeListener.
            if (negativeText != null) {
                if (negativeListener != null)
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new SexDialogNegativeListener(this, dialog));
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);//为对话框设置布局
            // After this, the back key and an outside touch cancel the dialog, and cancelling
            // calls neither button listener.
            dialog.setCancelable(true);//设置是否可以手动取消，返回键将取消对话框
            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部取消
            return dialog;
        }

    }

}
