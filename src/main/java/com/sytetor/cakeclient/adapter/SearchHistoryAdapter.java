/*
 * Shows each search history entry as a single text row from history_item, reusing a tagged holder
 * when the list recycles a row.
 */
package com.sytetor.cakeclient.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.entity.SearchHistory;

public class SearchHistoryAdapter extends BaseListAdapter<SearchHistory> {

	/**
	 * 构建搜索列表
	 * @param activity activity
	 */
	public SearchHistoryAdapter(Activity activity) {
		super(activity);

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		SearchHistory searchHistory = getItem(position);

		SearchHistoryViewHolder holder;
		if (convertView == null) {
			holder = new SearchHistoryViewHolder();

			// Inflated with a null parent, so list layout parameters are not applied to the row
			// root.
			convertView = inflater.inflate(R.layout.history_item, null);

			holder.historyView = (TextView) convertView.findViewById(R.id.textHistory);

			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}

		// String concatenation means a null history value appears as "null" rather than throwing.
		holder.historyView.setText("" + searchHistory.getHistory());

		return convertView;
	}

	private static class SearchHistoryViewHolder {
		TextView historyView;
	}
}
