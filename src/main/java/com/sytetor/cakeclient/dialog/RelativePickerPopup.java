/*
 * Shows a full-screen list of relation choices built in code from the relatives table, and reports
 * a tapped row through a CustomListener. Each row is a vertical LinearLayout holding an inflated
 * item view and, on every row but the last, a one-pixel divider. The row's tag is its index, and
 * its click listener turns that index back into the matching {label, code} pair. Picking a row
 * does not dismiss the popup; only a release above linearContent does. The caller therefore closes
 * it after handling the result if needed.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

public class RelativePickerPopup extends PopupWindow
{
    private                 float   dimAmount = 0.0f;
    private                 String  tag      = "SelPicturePopWin";

    /**
     * Rows appear in this order and each row's index is its index here, e.g. the third row passes
     * {"同学","3"}.
     */
    String[][] relatives ={{"家人", "1"},{"朋友", "2"},{"同学", "3"},{"其他", "4"}};

    int dividerColor;

    int itemHeight;

    int itemPadding;

    private LinearLayout itemContainer;
    private TextView     titleView;
    private View.OnClickListener clickListener;
    View contentView;
    CustomListener<String[]> resultListener;
    public RelativePickerPopup(Activity activity, CustomListener<String[]> listener)
    {
        super(activity);
        // The field is declared below, but it is assigned here before initViews needs it for
        // inflation and pixel conversion.
        this.activity = activity;
        this.resultListener = listener;


        initViews();//初始化view
        setupPopup();//设置PopupWindow
        bindListeners();
    }

    private Activity                    activity; //得到页面
    /**
     * 初始化控件
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.relative_sel_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.textTitle);
        itemContainer = (LinearLayout) contentView.findViewById(R.id.dialog_Group);
        buildItems();
        setContentView(contentView);
    }

    private void buildItems()
    {
        dividerColor = AppUtils.getColor(R.color.divider_gray);

        // 49dp converted to pixels once and shared by all rows.
        itemHeight = DensityUtils.dpToPx(activity, 49);
        itemPadding = DensityUtils.spToPx(activity, 16);

        // A single params object is reused for every row; the gravity assignment in the loop
        // always sets the same value.
        LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

        LinearLayout line;

        int length = relatives.length;
        itemContainer.removeAllViews();
        for (int i = 0; i < length; i ++) {
            line = new LinearLayout(activity);
            paramsItem.gravity = Gravity.CENTER_VERTICAL;
            line.setOrientation(LinearLayout.VERTICAL);
            line.setLayoutParams(paramsItem);
            View view = LayoutInflater.from(activity).inflate(R.layout.relative_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textRelative);
            textView.setText(relatives[i][0] + "");

            line.addView(view);

            // The index in the tag is what RelativeItemClickListener uses to pick relatives[tag].
            line.setTag(i);

            // 分隔线
            if (i < length-1) {
                LinearLayout bottomLine = new LinearLayout(activity);
                bottomLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                bottomLine.setBackgroundColor(dividerColor);
                line.addView(bottomLine);
            }

            // One listener per row, each bounded by the row count.
            line.setOnClickListener(new RelativeItemClickListener(this,length));

            // Passing paramsItem here overrides nothing new, because the row already carries the
            // same params; each row is full width and itemHeight tall, divider included.
            itemContainer.addView(line,paramsItem);
        }
    }


    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        // Only the touch handler is bound here; row clicks were wired in buildItems.
        contentView.setOnTouchListener(new RelativeTouchListener(this));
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



}
