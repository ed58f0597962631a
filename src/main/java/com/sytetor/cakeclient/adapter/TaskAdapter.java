/*
 * Shows delivery tasks in list_item_task rows. Each row shows the shop, order id, time, pickup and
 * delivery addresses, a cake list, the assigned courier, and up to five action buttons. On each
 * bind, a TaskClickListener holding the row's position is created and set on all five buttons. A
 * tap stores that position in selectedPosition and passes the button's view id to the
 * TaskActionListener, which can call getSelectedPosition to find the task. The ids in
 * task.getButtons decide which buttons appear.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Task;
import com.sytetor.cakeclient.entity.TaskItemCake;

import java.util.ArrayList;

/**
 * 配送任务列表
 * 
 */
public class TaskAdapter extends BaseListAdapter<Task> {
	TaskActionListener listener;
	/**
	 * Stays 0 until a task button is tapped.
	 */
	int selectedPosition = 0;

	public TaskAdapter(Activity activity) {
		super(activity);
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * 按钮点击回调接口
	 */
	public interface TaskActionListener {
		/**
		 * Receives the tapped button's view id, not the row position.
		 */
		public void onButtonClick(int buttonId);
	}
	
	public void setTaskActionListener(TaskActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);

		OnClickListener onClickListerner;

		ArrayList<Button> buttons;
		TaskViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TaskViewHolder();
			convertView = inflater.inflate(R.layout.list_item_task, parent, false);

			// 监听任务按钮点击
			onClickListerner = new TaskClickListener(this, position);
			// The listener is also kept under a keyed tag; the key is a resource id, as
			// View.setTag(int, Object) requires.
			convertView.setTag(R.id.btnTakeCake, onClickListerner);

			viewHolder.shopNameView = (TextView) convertView
					.findViewById(R.id.shopName);
			viewHolder.orderIdView = (TextView) convertView
					.findViewById(R.id.orderId);
			viewHolder.cakeListLayout = (LinearLayout) convertView
					.findViewById(R.id.listCake);
			viewHolder.sendAddrView = (TextView) convertView
					.findViewById(R.id.sendAddr);
			viewHolder.takeAddrView = (TextView) convertView
					.findViewById(R.id.takeAddr);
			viewHolder.reachTimeView = (TextView) convertView
					.findViewById(R.id.reachTime);
			viewHolder.packerView = (TextView) convertView
					.findViewById(R.id.textPicker);
			viewHolder.takeCakeBtn = (Button) convertView
					.findViewById(R.id.btnTakeCake);
			viewHolder.chooseStudBtn = (Button) convertView
					.findViewById(R.id.btnChooseStud);
			viewHolder.chooseStudAgainBtn = (Button) convertView
					.findViewById(R.id.btnChooseStudAgain);
			viewHolder.contactBuyerBtn = (Button) convertView
					.findViewById(R.id.btnContactBuyer);
			viewHolder.verifyCodeBtn = (Button) convertView
					.findViewById(R.id.btnVerifyCode);
			convertView.setTag(viewHolder);

			// This order fixes the id mapping used below: 1 is btnChooseStud, 2
			// btnChooseStudAgain, 3 btnTakeCake, 4 btnContactBuyer and 5 btnVerifyCode.
			buttons = new ArrayList<Button>();
			buttons.add(viewHolder.chooseStudBtn);
			buttons.add(viewHolder.chooseStudAgainBtn);
			buttons.add(viewHolder.takeCakeBtn);
			buttons.add(viewHolder.contactBuyerBtn);
			buttons.add(viewHolder.verifyCodeBtn);

			// The list is stored in the row, so a recycled row reuses it without building it
			// again.
			convertView.setTag(R.id.btnChooseStud, buttons);

		} else {
			viewHolder = (TaskViewHolder)convertView.getTag();
			// 监听任务按钮点击
			onClickListerner = new TaskClickListener(this, position);
			convertView.setTag(R.id.btnTakeCake, onClickListerner);
			buttons = (ArrayList<Button>) convertView.getTag(R.id.btnChooseStud);
		}

		viewHolder.chooseStudAgainBtn.setOnClickListener(onClickListerner);
		viewHolder.contactBuyerBtn.setOnClickListener(onClickListerner);
		viewHolder.verifyCodeBtn.setOnClickListener(onClickListerner);
		viewHolder.takeCakeBtn.setOnClickListener(onClickListerner);
		viewHolder.chooseStudBtn.setOnClickListener(onClickListerner);

		// 绑定数据
		Task task = items.get(position);

		viewHolder.shopNameView.setText(task.getFrom_shop());
		viewHolder.orderIdView.setText(task.getOrder_id());
		viewHolder.reachTimeView.setText(task.getNtime());
		viewHolder.takeAddrView.setText(task.getFrom_addr());
		viewHolder.sendAddrView.setText(task.getTo_addr());

		// 显示蛋糕列表
		viewHolder.cakeListLayout.removeAllViews();
		// The old cake views are removed first because a recycled row still holds the previous
		// task's cakes. Each product then adds one row with its name and an "x" followed by its
		// amount, for example "x2".
		for (TaskItemCake taskCake : task.getProducts()) {
			View cakeView = inflater
					.inflate(R.layout.list_item_task_cake, null);
			TextView nameView = (TextView) cakeView
					.findViewById(R.id.cakeName);
			TextView numView = (TextView) cakeView
					.findViewById(R.id.cakeNum);
			nameView.setText(taskCake.getName());
			numView.setText("x" + taskCake.getAmount());
			viewHolder.cakeListLayout.addView(cakeView);
		}

		// A null or empty courier name hides the text with INVISIBLE, which keeps its space in the
		// layout.
		if (task.getPacker_name() == null
				|| "".equals(task.getPacker_name())) {
			viewHolder.packerView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.packerView.setVisibility(View.VISIBLE);
			viewHolder.packerView.setText("配送员："
					+ task.getPacker_name());
		}

		// 先隐藏全部按钮再逐个显示
		for (Button button : buttons) {
			button.setVisibility(View.GONE);
		}
		// Example: buttons [2, 4] show btnChooseStudAgain and btnContactBuyer; an id of 0 or above
		// 5 falls outside the list and throws IndexOutOfBoundsException.
		for (int buttonId : task.getButtons()) {
			// 第一个按钮id是1，所以减一
			buttons.get(buttonId - 1).setVisibility(
					View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the row's views; it is kept as the plain view tag, alongside the two keyed tags.
	 */
	class TaskViewHolder {
		LinearLayout cakeListLayout;
		TextView takeAddrView;
		Button takeCakeBtn;
		TextView shopNameView;
		TextView packerView;
		TextView sendAddrView;
		Button btnSpare;
		TextView reachTimeView;
		Button chooseStudBtn;
		Button chooseStudAgainBtn;
		Button contactBuyerBtn;
		Button verifyCodeBtn;
		TextView orderIdView;

	}

}
