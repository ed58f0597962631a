/*
 * Lists cake shops with a name, an address and a checkbox that marks the selected shop. Row views
 * are filled into a view holder by xUtils annotation injection. The selected shop is kept in a
 * static field, so every StoreAdapter instance shares it, and each row compares its shop with it
 * by id when bound.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.StoreEntity;

/**
 * 
 * 蛋糕店列表
 * 
 */
public class StoreAdapter extends BaseListAdapter{

	private static  StoreEntity selectedStore;
	
	public StoreAdapter(Activity activity) {
		super(activity);
	}
	
	public void setSelectedStore(StoreEntity newStore) {
		selectedStore = newStore;
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_store_item, null);
			viewHolder = new StoreViewHolder();
			ViewUtils.inject(viewHolder,convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (StoreViewHolder)convertView.getTag();
		}
		// The base class is used as a raw type, so getItem returns Object and needs this cast; an
		// item that is not a StoreEntity throws ClassCastException.
		viewHolder.bind(activity, (StoreEntity)getItem(position));
		return convertView;
	}

	private static class StoreViewHolder{

		@ViewInject(R.id.textAddress)
		TextView nameView;

		@ViewInject(R.id.textAddressDetail)
		TextView addrView;

		@ViewInject(R.id.checkBox)
		CheckBox checkBox;

		void bind(Context context,StoreEntity store){
			addrView.setText("" + store.getAddr());
			nameView.setText("" + store.getName());
			// Unchecking first stops a recycled row from keeping the previous shop's check.
			checkBox.setChecked(false);
			if (selectedStore != null && store.getId().equals(selectedStore.getId())) {
				checkBox.setChecked(true);
			}
		}
	}
}
