/*
 * Confirms a cake order before it is sent. The layout, view fields and click handler are wired by
 * xUtils annotations, and OrderConfirmModel does the requests. initData defaults to home delivery
 * and asks the model for the last used address. Clicks and activity results then fill shared
 * fields such as deliveryType, store, replaceMoney and the contact strings. On confirm,
 * readContactFields snapshots the contact data, and all of it goes to model.createOrder together
 * with the cart as JSON. refreshCoupon recomputes the shown total from the cart and the chosen
 * coupon on each resume and after a coupon is picked.
 */
package com.sytetor.cakeclient.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.MyExpandableListView;
import com.sytetor.cakeclient.dialog.AlertPopup;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.entity.ReplaceMoney;
import com.sytetor.cakeclient.entity.StoreEntity;
import com.sytetor.cakeclient.model.OrderConfirmModel;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;
import com.sytetor.cakeclient.utils.DecimalCalc;
import com.sytetor.cakeclient.wheel.WheelPicker;

@ContentView(R.layout.activity_order_confirm)
public class OrderConfirmActivity extends TitleBarActivity {
    @ViewInject(R.id.textName)
    TextView nameText;
    @ViewInject(R.id.textPhone)
    TextView phoneText;
    @ViewInject(R.id.textAddr)
    TextView addrText;
    @ViewInject(R.id.textCoupons)
    private TextView couponsText;
    @ViewInject(R.id.textTips)
    private TextView tipsText;
    @ViewInject(R.id.textTime)
    TextView timeText;
    @ViewInject(R.id.textOther)
    private TextView otherText;
    @ViewInject(R.id.editName)
    private EditText nameEdit;
    @ViewInject(R.id.editAddr)
    private EditText addrEdit;
    @ViewInject(R.id.editPhone)
    private EditText phoneEdit;
    @ViewInject(R.id.checkBoxSend)
    private CheckBox sendCheckBox;
    @ViewInject(R.id.checkBoxSelf)
    private CheckBox selfCheckBox;
    @ViewInject(R.id.linearSend)
    private LinearLayout sendLayout;
    @ViewInject(R.id.linearSelf)
    private LinearLayout selfLayout;
    @ViewInject(R.id.textStoreAddr)
    private TextView storeAddrText;
    @ViewInject(R.id.buttonConfirm)
    private Button confirmButton;
    private OrderConfirmModel model;
    @ViewInject(R.id.imageCoupons)
    private ImageView couponsImage;
    @ViewInject(R.id.textTotal)
    private TextView totalText;

    /**
     * Self-pickup store picked in StoreSelectActivity. It is null for delivery or before a pick,
     * and then an empty store name and address are sent.
     */
    private StoreEntity store;
    /**
     * Coupon applied to the total. It is null when none is chosen or after the clear icon is
     * tapped.
     */
    private ReplaceMoney replaceMoney;
    /**
     * Shop id taken from the launching intent and passed on to store selection.
     */
    private String shopId;

    @OnClick({R.id.relativeAddr, R.id.linearSend, R.id.linearSelf, R.id.buttonConfirm, R.id.linearTime
            , R.id.linearCoupons, R.id.imageCoupons, R.id.linearOther})
    void handleClick(View view) {
        // One handler serves all the annotated views and dispatches by view id.
        switch (view.getId()) {
            case R.id.relativeAddr://选择用户地址
                model.selectAddr();
                break;

            case R.id.linearSend:
                selectDelivery();
                break;

            case R.id.linearSelf:
                selectSelfPickup();
                break;

            case R.id.linearTime://选择配送时间
                // The keyboard is hidden first so it does not cover the time picker. peekDecorView
                // returns null while no window decor exists yet, hence the check.
                View decorView = getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                model.requestTime(new OrderConfirmOptionsListener(this));
                break;

            case R.id.linearCoupons://选择优惠卷
                // The coupon choice is based on the first cake in the cart, so the cart must hold
                // at least one cake here. The result comes back with request code 12.
                Intent intent = new Intent();
                intent.setAction("2");
                intent.putExtra("cake_id", cart.getCakes().get(0).getId());
                intent.putExtra("shop_id", cart.getCakes().get(0).getShop_id());
                intent.putExtra("toal_price", cart.getActivityTotal());
                intent.putExtra("unit", cart.getCakes().get(0).getUnit());
                intent.setClass(context, ReplaceMoneyActivity.class);
                startActivityForResult(intent, 12);
                break;

            case R.id.imageCoupons:
                // Tapping the coupon icon clears the coupon. refreshCoupon keeps the icon
                // clickable only while a coupon is applied.
                replaceMoney = null;
                refreshCoupon();
                break;

            case R.id.linearOther:
                model.setOther(otherText.getText().toString());
                break;

            case R.id.buttonConfirm:
                // Contact data is read from whichever block is visible at submit time, not when it
                // was typed.
                readContactFields();
                String cakes = cart.toJson();
                String storeName = store == null ? "" : store.getName();
                String storeAddr = store == null ? "" : store.getProvince() + store.getCity() + store.getAddr();
                // Self-pickup needs a store. If the user chose self-pickup but left store
                // selection without a result, deliveryType is "2" while store is still null, so
                // the order is stopped here with a toast.
                if ("2".equals(deliveryType) && store == null) {
                    AppUtils.showToast("请选择自提门店");
                    return;
                }
                String replaceMoneyId = replaceMoney == null ? "" : replaceMoney.getId();
                // The fifth argument is always the fixed value "1". An empty replaceMoneyId means
                // no coupon.
                model.createOrder(contactName, contactPhone, contactAddr
                        , "1", otherContent, cakes, timeRequire, deliveryType
                        , storeName, storeAddr, replaceMoneyId);
                break;
        }
    }

    @ViewInject(R.id.linearAddrEdit)
    LinearLayout addrEditLayout;
    @ViewInject(R.id.relativeAddr)
    RelativeLayout addrLayout;
    /**
     * Shared cart singleton. It supplies the cakes, the JSON sent with the order and the total
     * before any coupon.
     */
    private final OrderCart cart = OrderCart.getInstance();
    private String contactName = "";
    private String contactPhone = "";
    private String contactAddr = "";
    @ViewInject(R.id.linearTime)
    private LinearLayout timeLayout;

    @ViewInject(R.id.linearCoupons)
    private LinearLayout couponsLayout;

    @ViewInject(R.id.linearOther)
    private LinearLayout otherLayout;

    @ViewInject(R.id.listCake)
    private MyExpandableListView cakeList;

    @Override
    void initData() {
        // This is null if the launching intent carried no shop_id.
        shopId=getIntent().getStringExtra("shop_id");
        setTitleText("订单确认");
        confirmButton.setText("提交订单");
        // Home delivery is the default, which matches the checked send box.
        deliveryType = "1";
        sendCheckBox.setChecked(true);
        // An existing model is kept, so running initData again reuses it.
        if (model == null)
            model = new OrderConfirmModel(this, cakeList);
        model.requestLastAddr(new OrderConfirmAddressListener(this));
        cakeList.setHeaderView(getLayoutInflater().inflate(
                R.layout.group_title, cakeList, false));
    }

    AlertPopup timePicker;

    private void readContactFields() {
        // The read-only address block is shown when an address is known. Otherwise the name, phone
        // and address come from the edit fields.
        if (addrLayout.getVisibility() == View.VISIBLE) {
            contactName = nameText.getText().toString();
            contactPhone = phoneText.getText().toString();
            contactAddr = addrText.getText().toString();
        } else {
            contactName = nameEdit.getText().toString();
            contactPhone = phoneEdit.getText().toString();
            contactAddr = addrEdit.getText().toString();
        }
    }

    /**
     * Package-private, so other classes in the package can set it. It is sent unchanged with the
     * order and stays empty if never set.
     */
    String timeRequire = "";
    private String otherContent = "";
    /**
     * "1" means home delivery and "2" means self-pickup, as set by selectDelivery and
     * selectSelfPickup.
     */
    private String deliveryType = "";

    /**
     * Switching back to delivery drops the chosen store and its label, so no store data is sent.
     */
    private void selectDelivery() {
        deliveryType = "1";
        sendCheckBox.setChecked(true);
        selfCheckBox.setChecked(false);
        storeAddrText.setText("");
        store = null;
    }

    private void selectSelfPickup() {
        // deliveryType changes at once, before a store is picked. The current store is passed
        // along to the picker, which is started with request code 11.
        deliveryType = "2";
        sendCheckBox.setChecked(false);
        selfCheckBox.setChecked(true);
        Intent intent = new Intent();
        intent.setClass(this, StoreSelectActivity.class);
        intent.putExtra("store", store);
        intent.putExtra("shop_id", shopId);
        startActivityForResult(intent, 11);
    }


    void showTimePicker(String[] options) {
        // Builds a bottom popup holding a wheel of the given options. The click listener receives
        // the picker along with this activity.
        WheelPicker picker = new WheelPicker(this);
        picker.setItems(options);
        timePicker = new AlertPopup(this, new OrderConfirmPickClickListener(this, picker));
        timePicker.setTitle("选择时间");
        timePicker.addContent(picker.getView());
        timePicker.showAtLocation(timeLayout, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_FIRST_USER results for code 2 carry a picked name, address and phone into the
        // read-only contact views.
        if (requestCode == 2 && resultCode == RESULT_FIRST_USER) {
            nameText.setText(data.getStringExtra("name"));
            addrText.setText(data.getStringExtra("addr"));
            phoneText.setText(data.getStringExtra("phone"));
        }
        // Code 3 carries the remark text, which is kept in otherContent for the order.
        if (requestCode == 3 && resultCode == RESULT_FIRST_USER) {
            otherContent = data.getStringExtra("content");
            otherText.setText(otherContent);
        }

        // A null coupon in the result still clears replaceMoney. The total is redrawn either way,
        // because onResume runs after this.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            replaceMoney = (ReplaceMoney) data.getSerializableExtra("replace_money");
            if (replaceMoney != null) {
                refreshCoupon();
            }

        }

        if (requestCode == 11 && resultCode == RESULT_OK) {
            // Store selection must return a store extra with RESULT_OK, since its name is read at
            // once.
            store = (StoreEntity) data.getSerializableExtra("store");
            storeAddrText.setText("" + store.getName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshCoupon() {
        // Works on the cart's activity-price total as a string. With a coupon, its face value is
        // subtracted and a negative result is clamped to zero. For example, 100 minus 20 gives
        // 80.0, while 10 minus 20 gives "0".
        String activityTotal = cart.getActivityTotal();
        if (replaceMoney != null) {
            double afterPrice = DecimalCalc.subtractStrings(activityTotal, replaceMoney.getFace_value());
            if (afterPrice < 0) activityTotal = "0";
            else activityTotal = "" + afterPrice;
            // The icon becomes a delete button while a coupon is applied.
            couponsImage.setImageResource(R.drawable.coupons_delete);
            couponsImage.setClickable(true);
            couponsText.setText("" + replaceMoney.getTitle());
        } else {
            couponsImage.setImageResource(R.drawable.arrowright);
            couponsImage.setClickable(false);
            couponsText.setText("未选择");
        }
        totalText.setText("￥" + AppUtils.formatPrice("" + activityTotal));
    }


    @Override
    protected void onResume() {
        // Refreshing on every resume keeps the total current after returning from any picker or
        // after the cart changes.
        refreshCoupon();
        super.onResume();
    }

}
