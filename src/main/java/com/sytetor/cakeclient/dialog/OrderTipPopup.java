/*
 * Shows a full-screen tip with an image, a message, an action button and a cancel button. The
 * constructor stores the message, button text and image resource first. Then initViews looks up
 * the views and fillContent writes the stored values into them, so fillContent must follow
 * initViews. The action button runs the caller's listener. Cancel dismisses, and so does a release
 * above linearContent, through OrderTouchListener.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

public class OrderTipPopup extends PopupWindow
{

    private                String   tag       = "SelPicturePopWin";
    private Activity activity; //得到页面
    private View.OnClickListener optionListener;
    private ImageView tipsImage;
    private TextView tipsText;
    private TextView optionButton;
    private TextView cancelButton;
    View contentView;
    private String optionText;
    private String message;
    private int imageRes;

    /**
     * tip becomes the message text, option the action button's label, and imageRes the drawable
     * shown in imageTips.
     */
    public OrderTipPopup(Activity activity,String title, String tip, String option, int imageRes, View.OnClickListener listener)
    {
        super(activity);
        this.activity = activity;
        this.optionListener = listener;
      this.message=tip;
        this.optionText=option;
        this.imageRes=imageRes;
        initViews();//初始化view
        setupPopup();//设置PopupWindow
        // Placed after initViews because it writes into the views found there.
        fillContent();
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_order_pop, null);
        tipsImage = (ImageView) contentView.findViewById(R.id.imageTips);
        tipsText = (TextView) contentView.findViewById(R.id.textTips);
        optionButton = (TextView) contentView.findViewById(R.id.btnOption);
        cancelButton = (TextView) contentView.findViewById(R.id.btnCancel);
        setContentView(contentView);
    }


    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        // The caller's listener handles the action; it must dismiss the popup itself if that is
        // wanted.
        optionButton.setOnClickListener(optionListener);
        cancelButton.setOnClickListener(new OrderCancelListener(this));
        contentView.setOnTouchListener(new OrderTouchListener(this));
    }


    /**
     * 设置PopupWindow
     */
    private void setupPopup()
    {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }


    private void fillContent()
    {
        // Concatenating "" turns a null message or option into the text "null".
        tipsText.setText(message+"");
        optionButton.setText(optionText+"");
        tipsImage.setImageResource(imageRes);
    }
}
