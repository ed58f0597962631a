/*
 * Keeps the local school table in step with the server and turns its rows into the city-grouped
 * lists an expandable list reads. checkVersion sends the stored version. When the server returns a
 * new list, insertDB rewrites the table, the new version is stored, and every row, ordered by
 * city_pinyin, goes to the listener. With no new list or a failed request, the rows already stored
 * are returned instead. groupSchool splits such a list into parallel group and child lists,
 * findWhere searches the table by text, and selectSchool saves the chosen school, fetches its
 * index data and leaves the screen through jump.
 */
package com.sytetor.cakeclient.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sytetor.cakeclient.activity.MainActivity;
import com.sytetor.cakeclient.api.IndexApi;
import com.sytetor.cakeclient.api.SchoolApi;
import com.sytetor.cakeclient.entity.School;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IndexData;
import com.sytetor.cakeclient.requestentity.SchoolRequest;
import com.sytetor.cakeclient.utils.DbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 学校相关的 Mvc - model
 * 
 */
public class SchoolModel extends BaseModel {
	/**
	 * Map keys: each group map holds one trimmed city name under GroupKey, and each child map
	 * holds one School under ChildKey.
	 */
	public static final String GroupKey = "GroupName";
	public static final String ChildKey = "ChildData";
	/**
	 * Values for the mode argument of jump. ChangeSchool is also the result code sent back to the
	 * calling activity.
	 */
	public static final int FirstChooseSchool = 0;

	public static final int ChangeSchool = 1;

	/* 列表数据 */

	protected List<Map<String, String>> mGroupData = new ArrayList<Map<String, String>>();
	/**
	 * mGroupData.get(n) and mChildData.get(n) describe the same city. groupSchool clears and
	 * refills both lists, and the getters hand out these same list objects.
	 */
	protected List<List<Map<String, School>>> mChildData = new ArrayList<List<Map<String, School>>>();

	public List<Map<String, String>> getGroupData() {
		return mGroupData;
	}

	public List<List<Map<String, School>>> getChildData() {
		return mChildData;
	}

	private SchoolApi mSchoolWeb;
	private IndexApi mIndexWeb;
	/**
	 * Taken from DbManager here and fetched again at the start of insertDB, so later reads use the
	 * handle that insertDB took last.
	 */
	DbUtils db;

	public SchoolModel(Context mContext) {
		super(mContext);
		this.mSchoolWeb = new SchoolApi(mContext);
		this.mIndexWeb = new IndexApi(mContext);
		this.db = DbManager.getDb();
	}

	/**
	 * 将城市列表数据分组
	 * 
	 * @param schoolList
	 */
	public void groupSchool(List<School> schoolList) {
		System.out.println("-----------> group");
		mGroupData.clear();
		mChildData.clear();

		// groupSet holds the trimmed city names that already have a group. A school whose city was
		// seen before joins oneSchool, the group opened most recently, so each city's rows must
		// sit next to each other, as an ordering by city gives. Example: cities [A, A, B] give
		// groups [A, B] and children [[a1, a2], [b1]].
		Set<String> groupSet = new HashSet<String>();
		// A null or empty list leaves both lists empty after the clears above.
		if (schoolList != null && schoolList.size() > 0) {
			List<Map<String, School>> oneSchool = null;
			for (int i = 0; i < schoolList.size(); i++) {
				School school = schoolList.get(i);
				if (groupSet.contains(school.getCity_name().trim())) {
					Map<String, School> curChild = new HashMap<String, School>();
					curChild.put(ChildKey, school);
					if (oneSchool != null) {
						oneSchool.add(curChild);
					}
				} else {
					System.out.println("------------>" + school.getCity_name());
					oneSchool = new ArrayList<Map<String, School>>();
					mChildData.add(oneSchool);
					Map<String, School> curChild = new HashMap<String, School>();
					curChild.put(ChildKey, school);
					oneSchool.add(curChild);
					Map<String, String> curGroupMap = new HashMap<String, String>();
					curGroupMap.put(GroupKey, school.getCity_name().trim());
					mGroupData.add(curGroupMap);
					groupSet.add(school.getCity_name().trim());
				}
			}

			System.out.println("mGroupData.size() ---------------> "
					+ this.mGroupData.size());
		}

	}

	public void findWhere(String key, CustomListener<List<School>> listener) {

		// key is placed between % wildcards, so a row matches when its region_name, region_pinyin
		// or city_name contains the key anywhere.
		Selector schoolSelector = Selector
				.from(School.class)
				.where("region_name", "LIKE", "%" + key + "%")
				.or("region_pinyin", "LIKE", "%" + key + "%")
				.or("city_name", "LIKE", "%" + key + "%")
				.orderBy("region_pinyin", true);
		List<School> itemList = null;
		// The listener is called on the calling thread before this method returns. When findAll
		// throws a DbException, the listener is not called at all.
		try {
			itemList = db.findAll(schoolSelector);
			listener.onSuccess(itemList);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public void testSchool(final CustomListener<List<School>> listener) {

		// Builds one sample school plus 100 numbered copies, with ids "22480" to "224899". All 101
		// are written through insertDB, and once they are written every row is read back, ordered
		// by city_pinyin, for the listener.
		List<School> schoolList = new ArrayList<School>();

		School s1 = new School();
		s1.setCity_name("成都市");
		s1.setCity_pinyin("chegndushi");
		s1.setRegion_first("c");
		s1.setId("2248");
		s1.setRegion_pinyin("chengduyanfaceshidaxuetianfuqu");
		s1.setRegion_name("成都研发测试大学(天府区)");
		s1.setCity_id("239");

		schoolList.add(s1);

		for (int i = 0; i < 100; i++) {

			School s2 = new School();
			s2.setCity_name("大量数据测试");
			s2.setCity_pinyin("chegndushi");
			s2.setRegion_first("c");
			s2.setId("2248" + i);
			s2.setRegion_pinyin("chengduyanfaceshidaxuetianfuqu");
			s2.setRegion_name("成都研发测试大学(天府区)" + i);
			s2.setCity_id("239");

			schoolList.add(s2);

		}

		insertDB(schoolList, new CustomListener() {
			
			@Override
			public void onSuccess() {

				List<School> itemList = null;
				Selector schoolSelector = Selector.from(School.class)
						.orderBy("city_pinyin", false);

				try {
					itemList = db.findAll(schoolSelector);
				} catch (DbException e) {
					e.printStackTrace();
				}
				listener.onSuccess(itemList);

			}



		});

	}

	public void checkVersion(final CustomListener<List<School>> listener) {
		// The version is sent as "-1" when none has been saved yet.
		String version = this.application.getSchoolVersion();
		if (version == null) {
			version = "-1";
		}
		mSchoolWeb.fetchSchoolVersion(version,
				new CustomListener<SchoolRequest>() {

					@Override
					public void onSuccess(SchoolRequest schoolVersion) {

						// A non-null reply carries a new list: the table is dropped here, and
						// insertDB rebuilds it from the reply's schools.
						if (schoolVersion != null) {

							try {
								db.dropTable(School.class);
							} catch (DbException e) {
								e.printStackTrace();
							}

							List<School> schoolList = schoolVersion
									.getSchools();

							insertDB(schoolList,
									new CustomListener<List<School>>() {

										@Override
										public void onSuccess() {

											// The new version is saved only once its rows are
											// written, so a failed insert asks for the list again.
											application.setSchoolVersion(schoolVersion.getVersion());
											List<School> itemList = null;
											Selector schoolSelector = Selector
													.from(School.class)
													.orderBy(
															"city_pinyin",
															false);

											try {
												itemList = db
														.findAll(schoolSelector);
											} catch (DbException e) {
												e.printStackTrace();
											}

											listener.onSuccess(itemList);

										}

									});

						} else {
							// No new list (the stored version is current): the local rows are
							// shown, as after a failed request.
							onFailed();
						}

					}

					// Reached both on a failed request and on a null reply. The caller gets the
					// rows the table already holds, or null when the read throws a DbException.
					@Override
					public void onFailed() {

						List<School> itemList = null;
						Selector schoolSelector = Selector.from(
								School.class).orderBy("city_pinyin", false);

						try {
							itemList = db.findAll(schoolSelector);
						} catch (DbException e) {
							e.printStackTrace();
						}

						listener.onSuccess(itemList);

					}
				});

	}

	/**
	 * 跳转之前传递的index数据可能为空
	 * 
	 * @param mode
	 */
	final void jump(IndexData index, int mode) {
		Intent intent = new Intent();
		// Any mode other than FirstChooseSchool takes the change path. On the first run,
		// MainActivity is started with the index extra and this screen is closed. Otherwise the
		// index goes back to the calling activity with result code ChangeSchool.
		if (mode == FirstChooseSchool) {
			// 第一次运行app，选择完学校，跳转到首页。
			intent.setClass(mContext, MainActivity.class);
			intent.putExtra("index", index);
			startActivity(intent);
			finishActivity();
		} else {
			// 改变学校
			intent.putExtra("index", index);
			((Activity) mContext).setResult(ChangeSchool, intent);
			finishActivity();
		}
	}

	public void selectSchool(School school, final int mode) {
		// 改变当前的学校信息
		this.application.setSchool(school);
		// The school is saved before the index request, so it stays selected even when the request
		// fails and jump receives null.
		mIndexWeb.getIndexData(school.getId(), new CustomListener<IndexData>() {
			@Override
			public void onSuccess(IndexData index) {

				jump(index, mode);

			}

			@Override
			public void onFailed() {
				// 如果请求失败，传递 空值
				jump(null, mode);

			}
		});

	}

	/** 在事务中使用预编译语句插入学校数据 */
	final void insertDB(final List<School> schoolList,
			final CustomListener listener) {
		this.db = DbManager.getDb();
		final SQLiteDatabase database = db.getDatabase();
		// new Handler() binds to the calling thread's Looper, so the insert runs later on that
		// same thread, after the current message finishes. Callers must therefore be on a thread
		// that has a Looper.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				boolean inserted = false;
				try {
					// The table is dropped and recreated first, so the list replaces every stored
					// row instead of adding to them.
					db.dropTable(School.class);
					db.createTableIfNotExist(School.class);

					// Placeholder order follows the column list: 1 id, 2 region_pinyin, 3 city_id,
					// 4 region_name, 5 region_first, 6 city_pinyin, 7 city_name. The bind indexes
					// below must keep this order.
					String insertTableSQL = "insert into com_sytetor_cakeclient_entity_School (id,region_pinyin,city_id,region_name,region_first,city_pinyin,city_name) values(?,?,?,?,?,?,?)";

					SQLiteStatement stmt = database.compileStatement(insertTableSQL);

					// All inserts share one transaction. Any exception, including bindString on a
					// null field, skips setTransactionSuccessful, so endTransaction rolls back
					// every row of the list and the listener gets onFailed.
					database.beginTransaction();
					// bindString replaces each parameter before executeInsert, so one compiled
					// statement serves every row.
					for (School school : schoolList) {

						stmt.bindString(1, school.getId());
						stmt.bindString(2, school.getRegion_pinyin());
						stmt.bindString(3, school.getCity_id());
						stmt.bindString(4, school.getRegion_name());
						stmt.bindString(5, school.getRegion_first());
						stmt.bindString(6, school.getCity_pinyin());
						stmt.bindString(7, school.getCity_name());
						stmt.executeInsert();
					}
					stmt.close();

					database.setTransactionSuccessful();
					inserted = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {

					database.endTransaction();
					// onSuccess once the rows are written; a failed insert reaches onFailed.
					if (inserted) {
						listener.onSuccess();
					} else {
						listener.onFailed();
					}
				}

			}
		});
	}

	/** 转义 sql 字符串中的单引号 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal: it's becomes
		// it''s. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/** 拼装 sql，每 500 条执行一次插入 */
	@SuppressWarnings("unused")
	private void insertDBInBatches(final List<School> schoolList,
			final CustomListener listener) {
		System.out.println("schoolList.size() --------------> "
				+ schoolList.size());
		System.out.println("InsertDB --------------> start insert ");
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				// Rows are appended as quoted, comma-ended tuples after one INSERT header. The
				// columns here run id, region_pinyin, region_name, region_first, city_name,
				// city_pinyin, city_id, and each tuple's values follow that order.
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder
						.append("INSERT INTO "
								+ "com_sytetor_cakeclient_entity_School"
								+ " (id,region_pinyin,region_name,region_first,city_name,city_pinyin,city_id) VALUES  ");
				int i = 1;
				int j = 1;
				try {
					db.dropTable(School.class);
					db.createTableIfNotExist(School.class);
					for (School school : schoolList) {

						stringBuilder.append("" + "('"
								+ escapeSql(school.getId()) + "'"
								+ "," + "'"
								+ escapeSql(school.getRegion_pinyin())
								+ "'" + "," + "'"
								+ escapeSql(school.getRegion_name())
								+ "'" + "," + "'"
								+ escapeSql(school.getRegion_first())
								+ "'" + "," + "'"
								+ escapeSql(school.getCity_name())
								+ "'" + "," + "'"
								+ escapeSql(school.getCity_pinyin())
								+ "'" + "," + "'"
								+ escapeSql(school.getCity_id()) + "'"
								+ ")" + ",");
						// j counts the rows in the current statement. The 500th row flushes it
						// with its trailing comma cut, then a new header starts. For 1200 rows,
						// statements run at rows 500 and 1000 and the last 200 run after the loop,
						// while i rises by one per flush from 1.
						if (j < 500) {
							j++;
						} else {
							j = 1;
							stringBuilder.deleteCharAt(stringBuilder.length() - 1);
							db.execNonQuery(stringBuilder.toString());
							stringBuilder.delete(0, stringBuilder.length());
							i++;
							stringBuilder
									.append("INSERT INTO "
											+ "com_sytetor_cakeclient_entity_School"
											+ " (id,region_pinyin,region_name,region_first,city_name,city_pinyin,city_id) VALUES  ");
						}
					}

					// The last character is cut here: a comma when rows are pending, otherwise one
					// of the two spaces that end the header. In the second case the builder is
					// shorter than the bare header, so no statement without rows is run.
					stringBuilder.deleteCharAt(stringBuilder.length() - 1);
					if (("INSERT INTO "
							+ "com_sytetor_cakeclient_entity_School"
							+ " (id,region_pinyin,region_name,region_first,city_name,city_pinyin,city_id) VALUES  ")
							.length() < stringBuilder.length()) {
						db.execNonQuery(stringBuilder.toString());
					}

				} catch (DbException e) {
					e.printStackTrace();
				}
				// onSuccess runs after the attempt whether or not a DbException was caught.
				listener.onSuccess();
				System.out
						.println("InsertDB --------------> end insert  500 * total:"
								+ i);
			}
		});
	}
}
