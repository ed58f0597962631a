/*
 * Lets the user type a search keyword or pick one from past searches, which are stored in a local
 * xUtils database table of SearchHistory rows, newest first. Confirming saves or refreshes the
 * keyword's timestamp, then returns it to the caller under "condition" with RESULT_FIRST_USER. The
 * clean button drops the whole history table and empties the list. History items are handled by
 * SearchHistoryItemClickListener.
 */
package com.sytetor.cakeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sytetor.cakeclient.R;
import com.sytetor.cakeclient.adapter.SearchHistoryAdapter;
import com.sytetor.cakeclient.customview.ClearEditText;
import com.sytetor.cakeclient.entity.SearchHistory;
import com.sytetor.cakeclient.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText keywordEdit;

	private Button checkButton;
	private Button cleanButton;

	private ListView historyList;
	private SearchHistoryAdapter historyAdapter;
	List<SearchHistory> histories;

	private ImageButton backButton;

	private DbUtils dbUtils;

	@Override
	void setLayout() {
		setContentView(R.layout.activity_search);
	}

	@Override
	void bindViews() {
		backButton = (ImageButton) findViewById(R.id.buttonBack);
		cleanButton = (Button) findViewById(R.id.buttonClean);
		checkButton = (Button) findViewById(R.id.buttonCheck);
		historyList = (ListView) findViewById(R.id.listHistory);
		keywordEdit = (ClearEditText) findViewById(R.id.editKeyWord);
	}

	@Override
	void bindListeners() {
		backButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		cleanButton.setOnClickListener(this);
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	@Override
	void initData() {
		this.dbUtils = DbManager.getDb();
		histories = new ArrayList<SearchHistory>();
		// orderBy with true sorts by the time column in descending order, so the most recent
		// searches come first.
		Selector selector = Selector.from(SearchHistory.class).orderBy("time",
				true);
		try {
			histories = dbUtils.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		historyAdapter = new SearchHistoryAdapter(this);
		historyAdapter.addItems(histories);
		historyList.setAdapter(historyAdapter);
	}

	void saveAndFinish(String condition) {
		// An empty keyword skips the history update but is still returned to the caller.
		if (!"".equals(condition)) {
			Selector selector = Selector.from(SearchHistory.class).where(
					"history", "=", condition);
			try {
				List<SearchHistory> dbHistories = dbUtils.findAll(selector);
				long now = System.currentTimeMillis();
				// If the keyword already exists, only its timestamp is refreshed, so each keyword
				// is stored at most once and moves to the top.
				if (dbHistories != null && dbHistories.size() > 0) {
					SearchHistory aHistory = dbHistories.get(0);
					aHistory.setTime(now + "");
					dbUtils.update(aHistory);
				} else {
					SearchHistory aHistory = new SearchHistory();
					aHistory.setHistory(condition);
					aHistory.setTime(now + "");
					dbUtils.save(aHistory);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent();
		intent.putExtra("condition", condition);
		// The caller gets the keyword under "condition" with RESULT_FIRST_USER. The back button
		// finishes without setting any result.
		setResult(Activity.RESULT_FIRST_USER, intent);
		this.finish();
	}

	@Override
	public void onClick(View view) {
		int key = view.getId();
		switch (key) {
		case R.id.buttonBack:
			this.finish();
			break;
		case R.id.buttonCheck:
			String condition = keywordEdit.getText().toString().trim();
			saveAndFinish(condition);
			break;
		case R.id.buttonClean:
			try {
				// Dropping the table removes every saved keyword; the adapter is cleared as well
				// so the list matches at once.
				dbUtils.dropTable(SearchHistory.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			historyAdapter.clear();
			break;
		default:
			break;
		}
	}

}
