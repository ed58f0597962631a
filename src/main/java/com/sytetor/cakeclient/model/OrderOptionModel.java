/*
 * Maps 1-based option positions to string codes, maps codes to Chinese button labels, and runs the
 * action for a tapped code on an Order. option() branches on the code. Some codes open
 * ContentActivity, CakeDetailActivity or RateActivity. Others show an OrderTipPopup anchored at
 * the bottom of the passed view, whose button dials a number or posts an order operation through
 * OrderApi. Code "17" checks the order through checkOverdue before payment starts. The popup and
 * telephone fields are shared by all branches and reassigned on each call, and network calls take
 * the current user's id and token from the application.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.activity.CakeDetailActivity;
import com.sytetor.cakeclient.activity.ContentActivity;
import com.sytetor.cakeclient.activity.RateActivity;
import com.sytetor.cakeclient.activity.ShoppingCarActivity;
import com.sytetor.cakeclient.alipay.AliPayUtil;
import com.sytetor.cakeclient.api.OrderApi;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.dialog.OrderTipPopup;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.OrderCakeRequst;
import com.sytetor.cakeclient.utils.ToastUtil;

public class OrderOptionModel extends BaseModel {

    // option codes, looked up 1-based by getOption
    private String[] mOptions = {"12", "13", "14", "15",
            "16", "17", "18", "19",
            "20", "21"};
    OrderApi mOrderWeb;
    /**
     * Kept as a field so the anonymous click handlers can dismiss the popup they belong to; each
     * branch that shows a popup replaces it.
     */
    OrderTipPopup popOrderDialog;
    /**
     * Number dialled by the call popups; branches "13", "15" and "21" set it before building the
     * popup, and onClick reads it back when tapped.
     */
    String telephone;

    public OrderOptionModel(Context context) {
        super(context);
        mOrderWeb = new OrderApi(context);
    }

    /**
     * Converts a 1-based position to a code: getOption(1) gives "12" and getOption(10) gives "21".
     * A position of 0 or less, or 11 and above, gives an empty string.
     */
    public String getOption(int type) {
        type--;
        if (type >= 0 && type < mOptions.length) {
            return mOptions[type];
        } else {
            return "";
        }
    }

    /**
     * Any value outside "12" to "21", including the empty string from getOption, falls through the
     * switch and gives an empty label; a null option throws NullPointerException in the string
     * switch.
     */
    public String getOptionName(String option) {
        String name = "";
        switch (option) {
            case "12":
                name = "取消订单";
                break;
            case "13":
                name = "联系商家";
                break;
            case "14":
                name = "投诉";
                break;
            case "15":
                name = "退款";
                break;
            case "16":
                name = "再次购买";
                break;
            case "17":
                name = "重新支付";
                break;
            case "18":
                name = "评价";
                break;
            case "19":
                name = "查看评价";
                break;
            case "20":
                name = "联系配送员";
                break;
            case "21":
                name = "联系客服";
                break;
        }
        return name;
    }

    /**
     * The order supplies the id, status, phone numbers and products that each branch needs, and
     * rootViewForTip anchors the popups. The listener is passed only to the cancel request in the
     * status "3" branch, and an op that matches no branch has no effect.
     */
    public void option(final Order order, final String op, Button rootViewForTip, final CustomListener listener) {
        if (op.equals("14")) {
            // A complaint skips any popup and opens ContentActivity with op as the intent action.
            gotoContentActivity(order.getId(), op);
        } else if (op.equals("13")) {
            telephone = order.getShop_tel();
            popOrderDialog = new OrderTipPopup((Activity) mContext, op, "商家电话：" + telephone, "呼叫", R.drawable.phone_shop, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popOrderDialog.dismiss();
                    // An empty number is not dialled. ACTION_CALL places the call directly instead
                    // of opening the dialer, which on Android needs the CALL_PHONE permission.
                    if (!"".equals(telephone)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                        startActivity(intent);
                    }
                }
            });
            popOrderDialog.showAtLocation(rootViewForTip, Gravity.BOTTOM, 0, 0);
        } else if (op.equals("12")) {
            // With status "3", cancellation is confirmed in a popup and sent to the server at
            // once; any other status opens the ContentActivity cancel screen instead.
            if ("3".equals(order.getStatus())) {
                popOrderDialog = new OrderTipPopup((Activity) mContext, op, "24小时内进行返款，周末顺延", "取消订单", R.drawable.hour_shop, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popOrderDialog.dismiss();
                        //网络请求
                        User user = CakeApplication.getInstance().getCurrentUser();
                        // Sends op "12" with an empty extra argument, and the caller's listener
                        // receives the server's result.
                        mOrderWeb.operateOrder(user.getUser_id(), user.getToken(), order.getId(), op, "", listener);
                    }
                });
                popOrderDialog.showAtLocation(rootViewForTip, Gravity.BOTTOM, 0, 0);
            } else {
                gotoContentActivity(order.getId(), op);
            }
        } else if (op.equals("15")) {//退款
            // Status "1" with refund status "0" shows a refund-closed popup that offers the
            // customer-service number; every other combination opens the refund screen.
            if ("1".equals(order.getStatus()) && "0".equals(order.getRefund_status())) {
                telephone = order.getCustomer_service_tel();
                popOrderDialog = new OrderTipPopup((Activity) mContext, op, "退款已关闭，请联系客服", "呼叫", R.drawable.money_shop, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popOrderDialog.dismiss();
                        if (!"".equals(telephone)) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        }
                    }
                });
                popOrderDialog.showAtLocation(rootViewForTip, Gravity.BOTTOM, 0, 0);
            } else {
                gotoContentActivity(order.getId(), op);
            }
        } else if (op.equals("17")) {
            gotoPay(order);
        } else if (op.equals("16")) {
            Intent intent = new Intent();
            // Only the first product's id is passed to the detail page; an order with an empty
            // product list throws IndexOutOfBoundsException here.
            intent.putExtra("cake_id", order.getProducts().get(0).getProduct_id());
            intent.setClass(mContext, CakeDetailActivity.class);
            startActivity(intent);
        } else if (op.equals("18")) {
            gotoRate(order);
        } else if (op.equals("19")) {//查看评价
        } else if (op.equals("20")) {//配送员

        } else if (op.equals("21")) {
            telephone = order.getCustomer_service_tel();
            // Same call popup as "13", but it dials the order's customer-service number.
            popOrderDialog = new OrderTipPopup((Activity) mContext, op, "甜心坊客服：" + telephone, "呼叫", R.drawable.phone_custom, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popOrderDialog.dismiss();
                    if (!"".equals(telephone)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                        startActivity(intent);
                    }
                }
            });
            popOrderDialog.showAtLocation(rootViewForTip, Gravity.BOTTOM, 0, 0);
        }
    }

    public void gotoRate(Order order) {
        Intent intent_rate = new Intent();
        // The whole Order goes in as the "order" extra, so Order has to be Serializable or
        // Parcelable for this putExtra call to compile.
        intent_rate.putExtra("order", order);
        intent_rate.setClass(mContext, RateActivity.class);
        startActivity(intent_rate);
    }

    /**
     * 支付
     *
     * @param order
     */
    private void gotoPay(final Order order) {
        User user = application.getCurrentUser();
        // Payment starts only after checkOverdue reports success. The payment call receives the
        // order id, fixed title texts and the order's total price.
        mOrderWeb.checkOverdue(user.getUser_id(), user.getToken(), order.getId(), new CustomListener() {
            @Override
            public void onSuccess() {
                AliPayUtil.pay(mContext, order.getId(), "甜心坊付款订单", "购买蛋糕", order.getTotal_price(),
                        new CustomListener() {
                            @Override
                            public void onSuccess() {
                                // Only a successful payment shows a toast here; this listener does
                                // not handle failure.
                                ToastUtil.showToast("付款成功");
                            }
                        });
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }
        });
    }

    /**
     * 进入取消订单，退款，投诉界面
     *
     * @param orderId
     * @param op
     */
    public void gotoContentActivity(String orderId, String op) {
        Intent intent = new Intent();
        // The op code becomes the intent action, which lets ContentActivity tell the cancel
        // ("12"), complaint ("14") and refund ("15") screens apart.
        intent.setAction(op);
        intent.putExtra("order_id", orderId);
        intent.setClass(mContext, ContentActivity.class);
        startActivity(intent);
    }

    public void gotoShoppingCar(String orderId) {
        User user = application.getCurrentUser();
        // Asks the server to rebuild the order's items. When del is "0", each returned OrderCake
        // is added to the shared OrderCart singleton and the cart screen opens. Otherwise a toast
        // reports an item taken off sale and the cart is left unchanged.
        mOrderWeb.buyAgain(user.getUser_id(), user.getToken(), orderId, new CustomListener<OrderCakeRequst>() {
            @Override
            public void onSuccess(OrderCakeRequst orderCakeRequst) {
                if ("0".equals(orderCakeRequst.getDel())) {
                    for (OrderCake orderCake : orderCakeRequst.getOption()) {
                        OrderCart.getInstance().addOrderCake(orderCake);
                    }
                    startActivity(ShoppingCarActivity.class);
                } else {
                    ToastUtil.showToast("有商品下架，无法重新购买");
                }
            }
        });
    }
}
