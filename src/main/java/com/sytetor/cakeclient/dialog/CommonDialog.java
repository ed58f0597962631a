/*
 * Builds a styled dialog from the common_dialog layout: the nested builder collects a title, an
 * optional body view and up to two labelled buttons, and create inflates the layout, hides the
 * title or any button that was not given, and returns a dialog that the back key or an outside
 * touch cancels. Button clicks pass through CommonDialogPositiveListener and
 * CommonDialogNegativeListener, which hand the dialog and the matching DialogInterface button
 * constant to the caller's listener. The setters only store values, so they must all run before
 * create; a dialog already built keeps the title, texts and body it was given.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

/**
 * 文件名：CommonDialog.java
 * 功能说明:
 *      <p>通用Dialog]<br>
 *          可设置标题，内容，正负按钮
 */

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * The two listener fields are package-visible because the click wrappers read them from this
     * builder each time a button is pressed.
     */
    public static class CommonDialogBuilder {
        private Context context;
        private String title;
        private String positiveText, negativeText;

        OnClickListener positiveListener;

        OnClickListener negativeListener;
        private View contentView;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * getText returns a CharSequence that is cast to String, so the resource must be plain,
         * unstyled text.
         */
        public CommonDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * This view replaces everything in the layout's content area; when it is not set, the
         * layout's own content stays.
         */
        public CommonDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        /**
         * Text and listener are set together; a second call replaces both.
         */
        public CommonDialogBuilder setPositiveButton(int text, OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int text, OnClickListener listener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String text,
                                                     OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Outside-touch cancelling is off while the dialog is assembled and is switched on
            // just before the dialog is returned.
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            // Inflating with a null parent drops the root's layout parameters, so fill-width,
            // wrap-height parameters are supplied when the layout is attached.
            View layout = inflater.inflate(R.layout.common_dialog, null);

            // The layout is attached here and set again by setContentView below, which replaces
            // the window content. An empty title, or one never set (null), hides the title view.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (title != null && !"".equals(title)) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);

                System.out.println("title -----------> " + title);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
                System.out.println(" hide title -----------> " + title);
            }

            // A null text hides the button; text with a null listener shows the button but
            // attaches no click handler.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                if (positiveListener != null) {
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new CommonDialogPositiveListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // The negative button follows the same rule as the positive one and is wired through
            // CommonDialogNegativeListener.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null)
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new CommonDialogNegativeListener(this, dialog));
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // set the content view
            if (contentView != null) {
                // add the contentView to the dialog body
                ((RelativeLayout) layout.findViewById(R.id.content)).removeAllViewsInLayout();
                ((RelativeLayout) layout.findViewById(R.id.content))
                        .addView(contentView);
            }

            dialog.setContentView(layout);//为对话框设置布局
            // From here on, the back key and an outside touch cancel the dialog, and cancelling
            // calls neither button listener.
            dialog.setCancelable(true);//设置是否可以手动取消，返回键将取消对话框
            dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部取消
            return dialog;
        }

    }

}
