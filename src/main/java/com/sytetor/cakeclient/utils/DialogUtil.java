/*
 * Builds and shows modal dialogs through the app's CommonDialog and SingleDialog builders. Every
 * method creates the dialog and shows it at once and returns nothing, so callers shape its
 * behaviour only through the listeners they pass. Where a listener is null, a package-local
 * listener that just dismisses the dialog takes its place, so each button always at least closes
 * the dialog. The two notification variants inflate the same two-line layout; the Spanned variant
 * keeps styling on its first line.
 */
package com.sytetor.cakeclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.dialog.CommonDialog;
import com.sytetor.cakeclient.dialog.SingleDialog;

public class DialogUtil {

	/**
	 * Shows a two-button dialog around an optional custom view, with fixed button labels. l1
	 * drives the negative button and l2 the positive one.
	 */
	public static void showDialog(Context context, String title, View contentView, OnClickListener l1, OnClickListener l2){
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
		if(contentView != null)
			builder.setContentView(contentView);

		builder.setTitle(title);

		if(l1 == null){
			builder.setNegativeButton("取消", new CancelClickListener());
		}else{
			builder.setNegativeButton("取消", l1);
		}

		if(l2 == null){
			builder.setPositiveButton("确定", new ConfirmClickListener());
		}else{
			builder.setPositiveButton("确定", l2);
		}

		Dialog dialog = builder.create();
		dialog.show();
	}

	public static void showMessageDialog(Context context, String title, String message, OnClickListener l){
		SingleDialog.SingleDialogBuilder builder = new SingleDialog.SingleDialogBuilder(context);
		builder.setTitle(title);
		// Concatenating with an empty string turns a null message into the text null instead of
		// handing null to the builder.
		builder.setMessage(""+message);
		if(l == null){
			builder.setPositiveButton("确定", new MessageConfirmListener());
		}else{
			builder.setPositiveButton("确定", l);
		}
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Both text lines go into the inflated notification_dialog_content view. The caller can rename
	 * the buttons and replace their listeners.
	 */
	public static void showNotificationDialog(Context context, String content1, String content2, String leftBtn, String rightBtn, OnClickListener l1, OnClickListener l2){
		System.err.println("showNotificationDialog");
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
		
		View stringView = LayoutInflater.from(context).inflate(R.layout.notification_dialog_content, null);
		TextView content1View = (TextView) stringView.findViewById(R.id.tv_content1);
		TextView content2View = (TextView) stringView.findViewById(R.id.tv_content2);
		content1View.setText(content1);
		content2View.setText(content2);
		
		// Null or empty labels fall back to the same defaults showDialog uses, so a caller can
		// pass null to keep them.
		if(TextUtils.isEmpty(leftBtn))leftBtn = "取消";
		if(TextUtils.isEmpty(rightBtn))rightBtn = "确定";
		
		if(stringView != null)
			builder.setContentView(stringView);

		// An empty title is set, so the two content lines carry the whole message.
		builder.setTitle("");

		if(l1 == null){
			builder.setNegativeButton(leftBtn, new NotifyCancelListener());
		}else{
			builder.setNegativeButton(leftBtn, l1);
		}

		if(l2 == null){
			builder.setPositiveButton(rightBtn, new NotifyConfirmListener());
		}else{
			builder.setPositiveButton(rightBtn, l2);
		}

		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Works as showNotificationDialog does, except that content1 is a Spanned, so setText keeps
	 * its spans such as colour or bold.
	 */
	public static void showSpannedNotificationDialog(Context context, Spanned content1, String content2, String leftBtn, String rightBtn, OnClickListener l1, OnClickListener l2){
		System.err.println("showNotificationDialog");
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
		
		View stringView = LayoutInflater.from(context).inflate(R.layout.notification_dialog_content, null);
		TextView content1View = (TextView) stringView.findViewById(R.id.tv_content1);
		TextView content2View = (TextView) stringView.findViewById(R.id.tv_content2);
		content1View.setText(content1);
		content2View.setText(content2);
		
		if(TextUtils.isEmpty(leftBtn))leftBtn = "取消";
		if(TextUtils.isEmpty(rightBtn))rightBtn = "确定";
		
		if(stringView != null)
			builder.setContentView(stringView);

		builder.setTitle("");

		if(l1 == null){
			builder.setNegativeButton(leftBtn, new SpannedCancelListener());
		}else{
			builder.setNegativeButton(leftBtn, l1);
		}

		if(l2 == null){
			builder.setPositiveButton(rightBtn, new SpannedConfirmListener());
		}else{
			builder.setPositiveButton(rightBtn, l2);
		}

		Dialog dialog = builder.create();
		dialog.show();
	}
	
}
