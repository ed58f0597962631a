/*
 * Shows the loaded shop details and keeps the shop, its phone and its favorite flag on the host
 * for other handlers. On failure it shows a toast before the default failure handling.
 */
package com.sytetor.cakeclient.activity;

import com.sytetor.cakeclient.entity.ShopInfo;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.utils.AppUtils;

class ShopInfoListener extends CustomListener {
	final ShopInfoActivity activity;

	ShopInfoListener(ShopInfoActivity host) {
		activity = host;
	}
	
	@Override
	public void onSuccess(Object obj){
		showShopInfo((ShopInfo)obj);
	}

	public void showShopInfo(ShopInfo info) {
		activity.shopInfo = info;
		activity.nameView.setText("" + info.getName());
		activity.addressView.setText("" + info.getAddr());
		activity.phone = info.getTel();
		activity.isFavorite = info.getIs_favorite();
		activity.setFavoriteIcon(activity.isFavorite);
		// Only the first opening-hours entry is shown; with none, the time view is left as it is.
		if (info.getHours() != null && !info.getHours().isEmpty())
			activity.timeView.setText("" + info.getHours().get(0));
		// The description must not be null; an empty one is replaced by a placeholder.
		activity.introView.setText(info.getDesc().equals("") ? "这个店家很懒，什么都没有留下" : info.getDesc());
		activity.imageLoader.displayImage(info.getLogo(), activity.logoView, AppUtils.getImageOptions());
	}

	@Override
	public void onFailed() {
		AppUtils.showToast("获取数据失败");
		super.onFailed();
	}
}
