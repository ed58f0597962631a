/*
 * Shows a full-screen chooser with three entries: take photo, choose picture and cancel, over a
 * half-transparent backdrop. Both picking entries report to the caller's single listener, so it
 * must tell them apart by the clicked view, e.g. by its id. Cancel only dismisses. Construction
 * inflates the views, configures the window, then binds listeners, which need the looked-up
 * fields. Unlike the other popups here, no touch listener is set on the root view.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

public class ImageChoosePopup extends PopupWindow
{

    private                String   tag       = "SelPicturePopWin";

    private TextView takePhotoButton;
    private TextView choosePicButton;
    private TextView cancelButton;

    private Activity                    activity; //得到页面
    private View.OnClickListener clickListener;
    private View contentView;
    public ImageChoosePopup(Activity activity, View.OnClickListener listener)
    {
        super(activity);
        this.activity = activity;
        // Stored before bindListeners runs, since that method attaches it to both picking entries.
        this.clickListener = listener;
        initViews();//初始化view
        setupPopup();//设置PopupWindow
        bindListeners();
    }


    /**
     * 初始化控件
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_image_choose, null);
        takePhotoButton = (TextView) contentView.findViewById(R.id.btnTakephoto);
        choosePicButton = (TextView) contentView.findViewById(R.id.btnChoosePic);
        cancelButton = (TextView) contentView.findViewById(R.id.btnCancel);
        setContentView(contentView);
    }


    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        // One listener serves both entries; the view it receives is R.id.btnChoosePic or
        // R.id.btnTakephoto.
        choosePicButton.setOnClickListener(clickListener);
        takePhotoButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(new ImageCancelListener(this));
    }


    /**
     * 设置PopupWindow
     */
    private void setupPopup()
    {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input, including Back, while shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // ARGB 0x80000000 is black at alpha 128 of 255, roughly half opacity.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }






}
