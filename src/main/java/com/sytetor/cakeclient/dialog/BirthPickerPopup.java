/*
 * Shows a full-screen birthday picker that swaps a solar date wheel and a lunar wheel in one
 * container, using two radio buttons to switch between them. The calendarType field is shared with
 * LunarRadioListener and SolarRadioListener. When it is "1" the solar wheel is shown and read, and
 * any other value selects the lunar wheel. Call initWheelData after construction. Until then
 * calendarType stays null unless a radio button is clicked, the container holds no wheel, and the
 * getters read the lunar wheel. The confirm button only runs the caller's listener, which then
 * reads the choice through getSelectedDate, getSelectedText and getCalendarType.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.wheel.DatePickerWheel;
import com.sytetor.cakeclient.wheel.LunarWheel;

public class BirthPickerPopup extends PopupWindow
{
    private                 float   dimAmount = 0.0f;
    private                String   tag       = "SelPicturePopWin";

    private LinearLayout dialogGroup;
    private TextView titleView;
    private Button confirmButton;
    private RadioButton radioLunar;
    private RadioButton radioSolar;
    private RadioGroup radioGroup;

    private Activity                    activity; //得到页面
    private View.OnClickListener confirmListener;
    View contentView;

    DatePickerWheel solarWheel;
    LunarWheel lunarWheel;
    String calendarType;

    public BirthPickerPopup(Activity activity, View.OnClickListener confirmListener)
    {
        super(activity);
        this.activity = activity;
        this.confirmListener = confirmListener;
        initViews();//初始化view
        setupPopup();//设置PopupWindow
        // The wheels are created after initViews but are only placed into dialogGroup later, by
        // selectType or a radio listener.
        solarWheel = new DatePickerWheel(activity);
        lunarWheel=new LunarWheel(activity);
        bindListeners();
    }


    /**
     * Stores type and shows the matching wheel. It also checks the matching radio button so the UI
     * agrees, because the radio listeners only fire on user clicks. Null or any value but "1"
     * means lunar.
     */
    private void selectType(String type)
    {
        calendarType = type;
        if ("1".equals(type)){
            setContentLayout(solarWheel.getView());
            radioSolar.setChecked(true);
        }else {
            setContentLayout(lunarWheel.getView());
            radioLunar.setChecked(true);
        }
    }


    /**
     * 初始化控件
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.birth_sel_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.textTitle);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
        radioLunar = (RadioButton) contentView.findViewById(R.id.radioLunar);
        radioSolar = (RadioButton) contentView.findViewById(R.id.radioSolar);
        confirmButton = (Button) contentView.findViewById(R.id.btn_pos);
        dialogGroup = (LinearLayout) contentView.findViewById(R.id.dialog_Group);
        setContentView(contentView);
    }





    /**
     * 绑定监听
     */
    private void bindListeners()
    {
        confirmButton.setOnClickListener(confirmListener);

        radioLunar.setOnClickListener(new LunarRadioListener(this));
        radioSolar.setOnClickListener(new SolarRadioListener(this));

        // Releases above the linearContent block dismiss the popup; see BirthTouchListener.
        contentView.setOnTouchListener(new BirthTouchListener(this));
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




    /**
     * 添加主体内容
     * @param view
     */
    public void setContentLayout(View view)
    {
        // Clearing first keeps exactly one wheel view in the container, so switching back and
        // forth reuses the two wheel views rather than stacking them.
        dialogGroup.removeAllViews();
        dialogGroup.addView(view);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    /**
     * 初始化内容
     * @param type 阴阳历   1:阳历 ，2：阴历
     * @param str  时间字符串
     */
    public void initWheelData(String type,String str){
       // The wheel that is not selected is reset to defaults, so both wheels hold data and
       // switching later never shows an empty wheel.
       selectType(type);
        if ("1".equals(type)){
            lunarWheel.initDefaultData();
            // An empty str means defaults. Otherwise str needs at least three '-'-separated parts,
            // e.g. "1990-05-12" gives {"1990","05","12"}; fewer parts throw
            // ArrayIndexOutOfBoundsException, and a null str throws NullPointerException at split.
            if ("".equals(str))
            solarWheel.initDefaultData();
            else {
                String[] s = str.split("-");
                solarWheel.initData(s[0],s[1],s[2]);
            }
        }else {
            solarWheel.initDefaultData();
            if ("".equals(str))
            lunarWheel.initDefaultData();
            else {
                String[] s = str.split("-");
                System.out.println(" mLularWheel.initData(str[0],str[1],str[2]); -------------> "+str);
               lunarWheel.initData(s[0],s[1],s[2]);
            }
        }
    }



    /**
     * 响应外部的确定
     */
    public String getSelectedDate()
    {
        // Reads the wheel that calendarType names; null or any value but "1" falls to the lunar
        // wheel.
        String date=null;
        if ("1".equals(calendarType))
            date=solarWheel.getSelectedDate();
        else
            date=lunarWheel.getSelectedDate();

        return date ;
    }

    public String getCalendarType()
    {
        // Returns "1" or "2" after a radio click, the type given to initWheelData otherwise, or
        // null before either.
        return calendarType ;
    }

    public String getSelectedText()
    {
        String date=null;
        // For solar this returns the same value as getSelectedDate; only the lunar branch uses the
        // wheel's separate display text.
        if ("1".equals(calendarType))
            date=solarWheel.getSelectedDate();
        else
            date=lunarWheel.getSelectedText();
        return date;
    }

}
