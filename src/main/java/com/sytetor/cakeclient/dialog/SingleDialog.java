/*
 * Builds a one-button message dialog from the single_dialog layout. create fills the title, the
 * message and the positive button, hiding the title only when it is the empty string and hiding
 * the button when no text was given. A click on the button goes through
 * SingleDialogPositiveListener to the caller's listener, and the returned dialog is cancelled by
 * the back key or an outside touch. All setters must run before create, which reads the builder
 * once.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

/**
 * 文件名：SingleDialog.java
 * 功能说明:
 * <p>基础信息组件Dialog<br>
 * 仅供显示使用
 */

public class SingleDialog extends Dialog {

    public SingleDialog(Context context, int theme) {
        super(context, theme);
    }

    public SingleDialog(Context context) {
        super(context);
    }

    /**
     * positiveListener is package-visible so that SingleDialogPositiveListener can read it on each
     * click.
     */
    public static class SingleDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;

        OnClickListener positiveListener;

        public SingleDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * getText's CharSequence is cast to String, so the resource must be plain, unstyled text.
         */
        public SingleDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public SingleDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SingleDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }


        public SingleDialogBuilder setPositiveButton(int text, OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public SingleDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }


        public SingleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Outside-touch cancelling is off during assembly and is switched on just before the
            // dialog is returned.
            final SingleDialog dialog = new SingleDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.single_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (!"".equals(title))
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            else
                layout.findViewById(R.id.title).setVisibility(View.GONE);

            // An empty message keeps the layout's own text; a message never set is null, and
            // concatenating it with an empty string shows the text "null".
            if (!"".equals(message)) {
                ((TextView) layout.findViewById(R.id.textContent)).setText("" + message);
            }

            // A null text hides the button; text without a listener shows the button with no click
            // handler.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                if (positiveListener != null)
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new SingleDialogPositiveListener(this, dialog));
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);//为对话框设置布局
            dialog.setCancelable(true);//设置是否可以手动取消，返回键将取消对话框
            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部取消
            return dialog;
        }

    }

}
