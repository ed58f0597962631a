/*
 * Binds friends' birthday entries into list_item_friend rows. Each row shows a name, an avatar, a
 * calendar-type icon, and a line with the type and constellation. It also shows either a send-cake
 * button or a days-left counter. Recycled rows are reused through a view holder stored in the view
 * tag. The send-cake button opens another screen through SendCakeListener, which needs only the
 * adapter's activity.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CircularImage;
import com.sytetor.cakeclient.entity.Birthday;
import com.sytetor.cakeclient.utils.AppUtils;

/**
 * 
 * 朋友的生日(朋友圈列表单个朋友)
 * 
 * 
 */
public class BirthdayAdapter extends BaseListAdapter<Birthday> {

    public BirthdayAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        BirthdayViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BirthdayViewHolder();
            convertView = inflater.inflate(R.layout.list_item_friend, null);
            viewHolder.headImage = (CircularImage) convertView.findViewById(R.id.imageHead);
            viewHolder.splitLine = (LinearLayout) convertView.findViewById(R.id.split);
            viewHolder.sendCakeBtn = (TextView) convertView.findViewById(R.id.btnSendCake);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.textDesc);
            viewHolder.additionTypeIcon = (ImageView) convertView.findViewById(R.id.addtion_type);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.textType);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.textName);
            viewHolder.leftDayView = (TextView) convertView.findViewById(R.id.textLeftDay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BirthdayViewHolder) convertView.getTag();
        }
        // The divider is hidden above the first row and shown on all others, because a recycled
        // view may have come from row 0.
        if (position == 0) {
            viewHolder.splitLine.setVisibility(View.GONE);
        } else {
            viewHolder.splitLine.setVisibility(View.VISIBLE);
        }

        viewHolder.sendCakeBtn.setOnClickListener(new SendCakeListener(this));

        // 绑定数据
        Birthday birthday = getItem(position);

        viewHolder.nameView.setText(birthday.getName());
        // Gender "1" loads the picture with the male placeholder options and "2" with the female
        // ones. Any other value skips loading, so the head image keeps what the row showed before.
        if ("1".equals(birthday.getGendar())) {
            AppUtils.getImageLoader().displayImage(birthday.getPic(), viewHolder.headImage, AppUtils.getMaleHeadOptions());
        } else if ("2".equals(birthday.getGendar())) {
            AppUtils.getImageLoader().displayImage(birthday.getPic(), viewHolder.headImage, AppUtils.getFemaleHeadOptions());
        }
        // Any value other than "1", including null, gets the second icon.
        if ("1".equals(birthday.getAddition_type())) {// 公历
            viewHolder.additionTypeIcon.setImageResource(R.drawable.ic_con_gl);
        } else {// 农历
            viewHolder.additionTypeIcon.setImageResource(R.drawable.ic_con_nl);
        }

        viewHolder.typeView.setText("(" + birthday.getType() + "、"
                + birthday.getConstellation() + ")");
        // When show_btn is "1", the counter is hidden and the button is shown; every other value
        // takes the counter branch.
        if ("1".equals(birthday.getShow_btn())) {//显示 “送蛋糕”
            viewHolder.sendCakeBtn.setVisibility(View.VISIBLE);
            viewHolder.leftDayView.setVisibility(View.GONE);
            // The days-left string is parsed as an int, so a non-numeric value throws
            // NumberFormatException. A value of zero or less shows the birthday-today message
            // instead of the countdown.
            if (Integer.parseInt(birthday.getAddition_day_left()) > 0) {
                viewHolder.descView.setText(Html.fromHtml("还有<font color='#ff5252'>"
                        + birthday.getAddition_day_left() + "</font>天就是他"
                        + birthday.getAddition_day_age() + "岁生日"));
            } else {
                viewHolder.descView.setText(Html
                        .fromHtml("<font color='#ff5252'>今天过生日，祝福他吧！</font>"));
            }
        } else {//不显示 “送蛋糕”，显示剩余天数
            // Example: a days-left value of "12" gives "还有12天". The color span covers indices 2 to
            // 5, which is the number plus the last character. The double-size span covers indices
            // 2 to 4, which is only the number.
            int cakeSize = birthday.getAddition_day_left().length();
            SpannableString spanString = new SpannableString("还有"
                    + birthday.getAddition_day_left() + "天");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 82, 82));
            spanString.setSpan(span, 2, 2 + cakeSize + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new RelativeSizeSpan(2.0f), 2, 2 + cakeSize,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.leftDayView.setText(spanString);
            viewHolder.sendCakeBtn.setVisibility(View.GONE);
            viewHolder.leftDayView.setVisibility(View.VISIBLE);
            viewHolder.descView.setText(Html.fromHtml("<font color='#ff5252'>"
                    + birthday.getBirthday() + "</font>" + "过生日"));
        }
        return convertView;
    }


    /**
     * Holds the row's views and is stored as the row's tag, so a recycled row skips the
     * findViewById calls.
     */
    class BirthdayViewHolder {
        CircularImage headImage;
        TextView nameView;
        TextView typeView;
        TextView descView;
        TextView sendCakeBtn;
        ImageView additionTypeIcon;
        TextView leftDayView;
        LinearLayout splitLine;
    }
}
