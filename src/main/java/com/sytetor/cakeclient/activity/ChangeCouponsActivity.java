/*
 * Lets the logged-in user redeem a voucher code. initData creates the VoucherApi and requests the
 * voucher introduction. The change button trims the entered code and shows a toast if it is empty;
 * otherwise it sends the code with the current user's id and token and hands the reply to a
 * listener object built with this activity.
 */
package com.sytetor.cakeclient.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.api.VoucherApi;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.utils.AppUtils;

@ContentView(R.layout.activity_change_coupons)
public class ChangeCouponsActivity extends TitleBarActivity{
    @ViewInject(R.id.editChangeCode) private EditText codeEditText;
    @ViewInject(R.id.buttonChange) private Button changeButton;
    @ViewInject(R.id.textDesc)
    TextView descText;
    VoucherApi couponModel;
    
    @OnClick(R.id.buttonChange) void onChangeClick(View v){
        changeCode = codeEditText.getText().toString().trim();
        if(TextUtils.isEmpty(changeCode)){
            AppUtils.showToast("请输入兑换码");
        }else{
            // The user id and token are read when the button is tapped, not when the screen opens.
            final User user = app.getCurrentUser();
            couponModel.exchangeVoucher(user.getUser_id(), user.getToken(), changeCode, 
                    new ExchangeResultListener(this));
        }
    }
    
    private String changeCode;
    
    @Override
    void initData() {
        setTitleText("兑换代金券");
       couponModel = new VoucherApi(context);
       couponModel.getVoucherIntroduction(new VoucherIntroSuccessListener(this));
    }

}
