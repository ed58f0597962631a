/*
 * Expandable cart list. groups holds one map per group with its title under GROUP_NAME_KEY, and
 * children holds, at the same index, a list of maps with an OrderCake under CHILD_DATA_KEY. Both
 * lists are the caller's own references. The plus and minus listeners change the shared OrderCart
 * and these lists, call notifyDataSetChanged, and then notify cartListener. As an
 * ExpandListCallback it also drives the pinned group header through getHeaderState and
 * configureGroupView.
 */
package com.sytetor.cakeclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.customview.CustomExpandableListView;
import com.sytetor.cakeclient.entity.OrderCake;
import com.sytetor.cakeclient.order.OrderCart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter
		extends
		BaseExpandableListAdapter
		implements
		CustomExpandableListView.ExpandListCallback {

	public static final String GROUP_NAME_KEY = "GroupName";
	public static final String CHILD_DATA_KEY = "ChildData";

	private Context context;
	/**
	 * Package-private so that the cart click listeners can remove rows and groups directly.
	 */
	List<Map<String, String>> groups;
	/**
	 * Parallel to groups: children.get(i) holds the rows shown under groups.get(i), so removals
	 * must keep both indexes aligned.
	 */
	List<List<Map<String, OrderCake>>> children;
	private CustomExpandableListView listView;

	/**
	 * Maps a group position to the chosen child position.
	 */
	private HashMap<Integer, Integer> selectedChildren = new HashMap<Integer, Integer>();

	/**
	 * The OrderCart singleton, fetched once at construction and shared with the click listeners.
	 */
	OrderCart cartManager;

	public OrderAdapter(Context context, CustomExpandableListView listView,
			List<Map<String, String>> groups,
			List<List<Map<String, OrderCake>>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.listView = listView;
		cartManager = OrderCart.getInstance();
	}

	/**
	 * May be null; the listeners check before calling it with the updated cart.
	 */
	PriceSizeAdapter.OnSizeSelectListener cartListener;

	public void setOnCartChangedListener(
			PriceSizeAdapter.OnSizeSelectListener listener) {
		this.cartListener = listener;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return this.children.get(groupPosition).get(childPosition)
				.get(CHILD_DATA_KEY);
	}

	/**
	 * Ids are plain positions, which shift when rows are removed; hasStableIds returns false to
	 * match.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		OrderCake orderCake = this.children.get(groupPosition)
				.get(childPosition).get(CHILD_DATA_KEY);
		OrderChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.shoppingcar_item, null);

			holder = new OrderChildHolder();
			holder.name = (TextView) convertView.findViewById(R.id.textName);
			holder.type = (TextView) convertView.findViewById(R.id.textType);
			holder.price = (TextView) convertView.findViewById(R.id.textPrice);
			holder.minusButton = (ImageButton) convertView
					.findViewById(R.id.buttonSub);
			holder.count = (TextView) convertView.findViewById(R.id.textCount);
			holder.plusButton = (ImageButton) convertView
					.findViewById(R.id.buttonPlus);
			convertView.setTag(holder);
		} else {
			holder = (OrderChildHolder) convertView.getTag();
		}
		holder.count.setText("" + orderCake.getAmount());
		holder.name.setText("" + orderCake.getName());
		holder.price.setText("￥" + orderCake.getPrice());
		if (orderCake.getUnit() != null && !"".equals(orderCake.getUnit())) {
			// a recycled view may have been hidden for an item without unit
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setText("" + orderCake.getUnit());
		} else {
			holder.type.setVisibility(View.GONE);
		}
		// New listeners are set on every bind, replacing those left on a recycled view. The
		// decrement listener captures groupPosition and childPosition at bind time, and
		// notifyDataSetChanged rebinds rows with fresh positions after each removal.
		holder.plusButton
				.setOnClickListener(new CartIncrementListener(this, orderCake));
		holder.minusButton.setOnClickListener(new CartDecrementListener(this,
				orderCake, groupPosition, childPosition));
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Returns 0 for any index outside children, including the -1 used for "no group".
		return (groupPosition >= 0 && groupPosition < this.children.size()) ? this.children
				.get(groupPosition).size() : 0;
	}

	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition)
				.get(GROUP_NAME_KEY);
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Expands each group present now; groups added later stay collapsed until this runs again.
	 */
	public void expandAllGroups() {
		for (int i = 0; i < this.groups.size(); i++) {
			this.listView.expandGroup(i);
		}
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String text = (String) getGroup(groupPosition);
		OrderGroupHolder holder;
		if (convertView == null) {
			holder = new OrderGroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_title, null);
			holder.title = (TextView) convertView.findViewById(R.id.textTitle);
			convertView.setTag(holder);
		} else {

			holder = (OrderGroupHolder) convertView.getTag();
		}
		holder.title.setText("" + text);
		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Pinned header states: 0 hides it, 1 shows it fixed, and 2 is returned on a group's last
	 * child. Example: with 3 children, childPosition 2 gives 2, childPosition 0 gives 1, and -1 on
	 * a collapsed group gives 0. A group with no children and childPosition -1 gives 2, because 0
	 * - 1 = -1.
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		if (groupPosition < 0) {
			return 0;
		}
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		}
		return (childPosition == -1 && !this.listView
				.isGroupExpanded(groupPosition)) ? 0 : 1;
	}

	public void configureGroupView(View groupView, int groupPosition,
			int childPosition, int state) {
		// Hides the pinned title for a negative group. The other branch shows it again with the
		// group's text.
		if (groupPosition < 0) {
			TextView title = (TextView) groupView
					.findViewById(R.id.textTitle);
			title.setVisibility(View.GONE);
		} else {
			String text = (String) getGroup(groupPosition);
			TextView title = (TextView) groupView
					.findViewById(R.id.textTitle);
			title.setText(text);
			title.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * One choice per group; a later call replaces the earlier one.
	 */
	public void setSelectedChild(int groupPosition, int childPosition) {
		this.selectedChildren.put(groupPosition, childPosition);
	}

	/**
	 * Returns 0 when nothing is recorded, which cannot be told apart from choosing the first
	 * child.
	 */
	public int getSelectedChild(int groupPosition) {
		if (this.selectedChildren.containsKey(groupPosition)) {
			return this.selectedChildren.get(groupPosition);
		}
		return 0;
	}

	private static class OrderGroupHolder {
		TextView title;
	}

	private static class OrderChildHolder {
		TextView name;
		TextView type;
		TextView price;
		ImageButton minusButton;
		TextView count;
		ImageButton plusButton;
	}

}
