/*
 * Shows a full-screen popup that inflates a dialog layout, shows a title and body views the caller
 * supplies, and sends the positive button's clicks to the caller's listener. The negative button
 * dismisses the popup. The constructor runs in a fixed order. First it inflates the views and sets
 * the content view, then it sets size, focus, animation and the translucent backdrop. Listeners
 * are bound last, because bindListeners reads the button fields that initViews fills. Touches on
 * the root view go to an OutsideTouchListener built with this popup.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;

// 下面的对话框可自定义修改界面， 默认显示双按钮
public class AlertPopup extends PopupWindow
{
    private                 float   dimAmount = 0.0f;
    private                 String  tag      = "SelPicturePopWin";

    private LinearLayout dialogGroup;
    private TextView                    titleView;
    private Button                      posButton;
    private Button                      negButton;

    private Activity                    activity; //得到页面
    private View.OnClickListener        posListener;
    View contentView;
    public AlertPopup(Activity activity, View.OnClickListener posListener)
    {
        // posListener is stored before initViews and bindListeners run, because bindListeners
        // attaches it to the positive button; a null listener leaves that button with no click
        // action.
        super(activity);
        this.activity = activity;
        this.posListener = posListener;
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
        // Inflated with a null root, so the layout's root attributes get no parent params from the
        // inflater; the popup's own MATCH_PARENT size decides the extent.
        contentView = inflater.inflate(R.layout.toast_view_alertdialog, null);
        titleView = (TextView) contentView.findViewById(R.id.textTitle);
        negButton = (Button) contentView.findViewById(R.id.btn_neg);
        posButton = (Button) contentView.findViewById(R.id.btn_pos);
        dialogGroup = (LinearLayout) contentView.findViewById(R.id.dialog_Group);
        // Lookups above must finish before this and before bindListeners, which uses the button
        // fields.
        setContentView(contentView);
    }




    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        posButton.setOnClickListener(posListener);
        // The negative button always dismisses; the caller has no hook for it.
        negButton.setOnClickListener(new DismissClickListener(this));

        contentView.setOnTouchListener(new OutsideTouchListener(this));
    }


    /**
     * 设置PopupWindow
     */
    private void setupPopup()
    {
        // MATCH_PARENT in both directions makes the popup cover the window, so the background set
        // below shows as a dim layer around the dialog layout.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // 0x80000000 is ARGB black with alpha 0x80 (128 of 255), about half opacity.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * 添加主体内容
     * @param view
     */
    public void addContent(View view)
    {
        // Appends without clearing, so repeated calls stack views in dialogGroup in call order.
        dialogGroup.addView(view);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }


}
