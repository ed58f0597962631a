/*
 * Lists the current user's orders through an OrderListAdapter. refreshOrder requests with empty
 * cursors and replaces the list. loadOrder sends the ctime and utime of the last loaded order and
 * appends the result. Both call the caller's listener on success and on failure, so its loading
 * state always ends. gotoDetail and selectOrder both open OrderDetailActivity with the chosen
 * order's id.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;
import android.content.Intent;

import com.sytetor.cakeclient.adapter.OrderListAdapter;
import com.sytetor.cakeclient.activity.OrderDetailActivity;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.api.OrderApi;
import com.sytetor.cakeclient.entity.Order;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.List;

public class OrderCenterModel extends BaseModel {
    
    OrderListAdapter mOrderAdapter;
    OrderCart mOrderController;
    private OrderApi mOrderWeb;
    /**
     * Paging cursor pair, both taken from the last order of the most recent non-empty reply.
     */
    String ctime,utime;
    
    public OrderCenterModel(Context context){
        super(context);
        // The adapter receives this model so it can call back into it.
        mOrderAdapter = new OrderListAdapter(context,this);
        mOrderController = OrderCart.getInstance();
        mOrderWeb = new OrderApi(context);
    }
    
    public void gotoDetail(int currentPosition) {
    	Order order = (Order) mOrderAdapter.getItem(currentPosition);
        Intent intent = new Intent();
        intent.putExtra("order_id", order.getId());
        intent.setClass(mContext, OrderDetailActivity.class);
        startActivity(intent);
	}

	public void refreshOrder(final CustomListener listener) {
		// A user must be logged in, since the user's fields are read without a null check.
		User user = application.getCurrentUser();
		mOrderWeb.listOrders("", "", user.getUser_id(), user.getToken(), "-1", new CustomListener<List<Order>>()
		{
			@Override
			public void onSuccess(List<Order> orders)
			{
				if(orders.isEmpty()){
					// The toast appears only when nothing was loaded before either; an empty
					// refresh keeps any existing list unchanged.
					if(mOrderAdapter.isEmpty())
						AppUtils.showToast("您还没有订单哦！");
				}else{
					mOrderAdapter.replaceItems(orders);
					utime = orders.get(orders.size() - 1).getUtime();
					ctime = orders.get(orders.size() - 1).getCtime();
				}
				listener.onSuccess();
			}

			public void onFailed()
			{
				listener.onSuccess();
			};
		});
	}
	
	public void loadOrder(final CustomListener listener)
	{
		User user = application.getCurrentUser();
		mOrderWeb.listOrders(ctime, utime, user.getUser_id(), user.getToken(), "-1", new CustomListener<List<Order>>()
		{
			@Override
			public void onSuccess(List<Order> orders)
			{
				// An empty page means the end of the list, and the cursors stay where they were.
				if(orders.isEmpty()){
					AppUtils.showToast("没有更多订单了！");
				}else{
					mOrderAdapter.addItems(orders);
					utime = orders.get(orders.size() - 1).getUtime();
					ctime = orders.get(orders.size() - 1).getCtime();
				}
				
				listener.onSuccess();
			}
			public void onFailed()
			{
				listener.onSuccess();
			};
		});
	}

    public OrderListAdapter getOrderAdapter(){
    	return mOrderAdapter;
    }

	public void selectOrder(int position) {
		Order order = (Order) mOrderAdapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("order_id", order.getId());
        intent.setClass(mContext, OrderDetailActivity.class);
        startActivity(intent);
	}
	
}
