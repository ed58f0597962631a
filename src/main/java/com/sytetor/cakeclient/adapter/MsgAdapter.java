/*
 * Lists Msg entries as rows showing creation time, content and reason. getItemView inflates and
 * tags a holder for new rows, then hands the entry to the holder's bind method, which does all the
 * text setting.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.Msg;

/**
 * 消息的列表
 *
 */
public class MsgAdapter extends BaseListAdapter<Msg> {

	/**
	 * 创建列表
	 * @param context 当前环境
	 */
	public MsgAdapter(Activity context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		Msg msg = getItem(position);

		MsgViewHolder holder;
		if (convertView == null) {
			holder = new MsgViewHolder();

			// No parent is passed, so root layout parameters from the list are ignored.
			convertView = inflater.inflate(R.layout.list_msg_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.textTime);
			holder.contentView = (TextView) convertView.findViewById(R.id.textContent);
			holder.reasonView = (TextView) convertView.findViewById(R.id.textReason);

			convertView.setTag(holder);
		} else {
			holder = (MsgViewHolder) convertView.getTag();
		}

		holder.bind(msg);

		return convertView;
	}

	/**
	 * 视图
	 *
	 */
	private static class MsgViewHolder {
		TextView timeView;
		TextView contentView;
		TextView reasonView;

		/**
		 * 显示消息
		 * @param entity 消息对象
		 */
		void bind(Msg entity) {
			// Prefixing with "" turns a null field into the text "null" instead of throwing, so a
			// missing reason shows as "null".
			timeView.setText("" + entity.getCtime());
			contentView.setText("" + entity.getMsg_content());
			reasonView.setText("" + entity.getReason());
		}
	}

}
