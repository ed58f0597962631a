/*
 * Shows a full-screen list of reminder offsets, one row each with a label and an on/off switch,
 * and keeps the chosen offsets as strings in selectedValues. The constructor parses the caller's
 * comma-separated initial values first, because buildItems reads selectedValues to switch matching
 * rows on. After that initView builds the rows, setupPopup configures the window, and
 * bindListeners attaches the confirm and touch handlers. Each row's MentionSwitchListener adds or
 * removes that row's value. That keeps selectedValues in step with the switches when the confirm
 * listener calls getSelectedValues.
 */
package com.sytetor.cakeclient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CustomSwitch;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MentionPopup extends PopupWindow
{
    private                 float   dimAmount = 0.0f;
    private                 String  tag      = "SelPicturePopWin";

    /**
     * Each entry is {label, value}; the value is a day count, e.g. switching on row 2 puts "3"
     * into selectedValues.
     */
    String[][] reminderOptions ={{"提前一周提醒", "7"},
            {"提前五天提醒", "5"},{"提前三天提醒", "3"},{"提前一天提醒", "1"}};

    int dividerColor;

    /**
     * Row height in pixels, 49dp converted in buildItems.
     */
    int itemHeight;

    int itemPadding;

    private LinearLayout itemContainer;
    private TextView     titleView;
    private Button       confirmButton;

    private Activity                    activity; //得到页面
    private View.OnClickListener confirmListener;
    View contentView;
    /**
     * Holds values in parse order, then toggle order. It keeps whatever the input string gave,
     * including duplicates or values not in reminderOptions.
     */
    List<String> selectedValues;
    public MentionPopup(Activity activity, String mentions, View.OnClickListener confirmListener)
    {
        super(activity);
        this.activity = activity;
        this.confirmListener = confirmListener;

        selectedValues = new ArrayList<>();
        // Must come before initView, since buildItems presets switches from this list.
        parseSelected(mentions);

        initView();//初始化view
        setupPopup();//设置PopupWindow
        bindListeners();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.mention_sel_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.textTitle);
        confirmButton = (Button) contentView.findViewById(R.id.btn_pos);
        itemContainer = (LinearLayout) contentView.findViewById(R.id.dialog_Group);
        buildItems();

        itemContainer.postInvalidate();
        this.update();

        setContentView(contentView);

    }

    private void buildItems()
    {
        dividerColor = AppUtils.getColor(R.color.divider_gray);

        // Converted once and shared by every row.
        itemHeight = DensityUtils.dpToPx(activity, 49);
        itemPadding = DensityUtils.spToPx(activity, 16);

        // This one LayoutParams object is reused for every row's item view, giving each full width
        // and itemHeight.
        LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

        LinearLayout line;

        int length = reminderOptions.length;
        itemContainer.removeAllViews();
        for (int i = 0; i < length; i ++)
        {
            line = new LinearLayout(activity);
            paramsItem.gravity = Gravity.CENTER_VERTICAL;
            line.setOrientation(LinearLayout.VERTICAL);
            // Inflated with a null root; paramsItem supplies the size when it is added to the row.
            View view = LayoutInflater.from(activity).inflate(R.layout.mention_item, null);
            line.addView(view, paramsItem);

            TextView textView = (TextView) view.findViewById(R.id.textMention);
            textView.setText(reminderOptions[i][0] + "");

            CustomSwitch switchView = (CustomSwitch) view.findViewById(R.id.customSwitch);
            // Matches exact strings only: input "7, 3" splits to "7" and " 3", so the row for "3"
            // stays off.
            if ( selectedValues.contains(reminderOptions[i][1]) ) {
                switchView.setStatus(true);
            }
            // The row index travels in the tag so MentionSwitchListener can map it back to
            // reminderOptions[i][1].
            switchView.setTag(i);

            // 分隔线
            if (i < length - 1) {
                LinearLayout bottomLine = new LinearLayout(activity);
                bottomLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                bottomLine.setBackgroundColor(dividerColor);
                line.addView(bottomLine);
            }

            // Each row gets its own listener, given the row count for its index bounds check.
            switchView.setOnSwitchChangedListener(new MentionSwitchListener(this,length));

            itemContainer.addView(line);
        }
    }

    private void parseSelected(String mentions)
    {
        // Null or empty input leaves the list empty. "7,3" gives ["7","3"]. split drops trailing
        // empties, so "7," gives ["7"], but ",7" gives ["","7"].
        if ( mentions != null && !"".equals(mentions)){
            String[] list = mentions.split(",");
            for (String v : list){
                selectedValues.add(v);
            }
        }
    }

    public List<String> getSelectedValues()
    {
        // Returns the live list, so later switch toggles and caller edits both change it.
        return selectedValues;
    }

    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        confirmButton.setOnClickListener(confirmListener);
        // Release touches above linearContent dismiss the popup; see MentionTouchListener.
        contentView.setOnTouchListener(new MentionTouchListener(this));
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
