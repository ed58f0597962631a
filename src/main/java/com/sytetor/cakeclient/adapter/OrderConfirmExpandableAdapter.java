/*
 * Supplies the order confirmation list, where each group is a title and each child is one ordered
 * cake with its name, size unit, amount, price and picture. Groups and children are parallel
 * lists, so children.get(i) must hold the cakes of group i. Titles are stored under GROUP_NAME and
 * cakes under CHILD_DATA. The adapter also answers CustomExpandableListView's header callbacks:
 * getHeaderState classifies a position, and setSelectedChild and getSelectedChild write and read a
 * per-group state map. Rows are recycled through small holder objects kept as view tags.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.order.OrderCart;
import com.sytetor.cakeclient.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmExpandableAdapter extends BaseExpandableListAdapter implements CustomExpandableListView.ExpandListCallback {
	public final static String GROUP_NAME = "GroupName";

	public final static String CHILD_DATA = "ChildData";
	
	private List<Map<String, String>> groups;

	private List<List<Map<String, OrderCake>>> children;

	private Context context;

	/**
	 * Holds the type reported per group position through setSelectedChild. Positions never set read
	 * back as 0.
	 */
	private HashMap<Integer, Integer> groupPositions = new HashMap<Integer, Integer>();

	/**
	 * expandAllGroups uses this to expand groups, and getHeaderState uses it to read whether a
	 * group is expanded.
	 */
	private CustomExpandableListView listView;

	private OrderCart cartManager;
	
	ImageLoader imageLoader;

	public OrderConfirmExpandableAdapter(Context context,
			CustomExpandableListView listView,
			List<Map<String, String>> groups,
			List<List<Map<String, OrderCake>>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.listView = listView;
		this.cartManager = OrderCart.getInstance();
		this.imageLoader = AppUtils.getImageLoader();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition).get(CHILD_DATA);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		OrderCake cake = children.get(groupPosition).get(childPosition)
				.get(CHILD_DATA);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.order_confirm_item, null);
			holder = new ChildHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.textProductName);
			holder.sizeView = (TextView) convertView.findViewById(R.id.textSize);
			holder.amountView = (TextView) convertView.findViewById(R.id.textAmount);
			holder.priceView = (TextView) convertView.findViewById(R.id.textPrice);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageGoods);
			
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// An amount of 2 shows as ×2. The price string goes through AppUtils.formatPrice before
		// the yuan sign is added.
		holder.amountView.setText("×" + cake.getAmount());
		holder.nameView.setText(cake.getName() + "");
		holder.priceView.setText("￥" + AppUtils.formatPrice(cake.getPrice() + ""));
		// The size line is hidden for a null or empty unit and made visible otherwise, since a
		// recycled row may arrive in either state.
		if(cake.getUnit() != null && !"".equals(cake.getUnit())) {
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.sizeView.setText(cake.getUnit() + "");
		} else {
			holder.sizeView.setVisibility(View.GONE);
		}
		
		imageLoader.displayImage(cake.getPic(), holder.imageView,
				AppUtils.getDisplayOptions());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Out-of-range positions give 0 instead of throwing, so getHeaderState can pass any group
		// position.
		if (groupPosition < 0 || groupPosition >= children.size()) {
			return 0;
		} else {
			return children.get(groupPosition).size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition).get(GROUP_NAME);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public void configureGroupView(View groupView, int groupPosition, int childPosition, int state) {
	}

	/**
	 * Expands every group from 0 to getGroupCount minus 1 on the list given to the constructor.
	 * Groups added after the call are not expanded by it.
	 */
	public void expandAllGroups() {
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String groupName = (String) getGroup(groupPosition);
		GroupHolder groupHolder = null;

		// Group rows are inflated without a parent the first time and reuse their holder when
		// recycled.
		if (convertView == null) {
			groupHolder = new GroupHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.group_title, null);
			groupHolder.titleView = (TextView) convertView.findViewById(R.id.textTitle);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.titleView.setText("" + groupName);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void setSelectedChild(int groupPosition, int type) {
		// A later call for the same group replaces the stored type.
		groupPositions.put(groupPosition, type);
	}

	@Override
	public int getSelectedChild(int groupPosition) {
		int attr;
		if (groupPositions.containsKey(groupPosition)) {
			attr = groupPositions.get(groupPosition);
		} else {
			attr = 0;
		}
		return attr;
	}

	// 2: last child, 0: collapsed group title, 1: content
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// With 3 children, childPosition 2 gives 2 and -1 on a collapsed group gives 0. Any other
		// child, or -1 on an expanded group, gives 1. For a group with no children, -1 equals the
		// count minus 1 and so gives 2.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		}

		else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Cached title view for a recycled group row.
	 */
	private static class GroupHolder {
		TextView titleView;
	}

	/**
	 * Child row views found once at inflation, so rebinding a row skips findViewById.
	 */
	private static class ChildHolder {
		TextView nameView;
		TextView sizeView;
		TextView amountView;
		TextView priceView;
		ImageView imageView;
	}
}
