/*
 * Keeps one shared xUtils DbUtils handle for the database named by Constants.DATABASE_NAME,
 * created with the application context. Callers go through getDb, which re-creates the handle when
 * it has never been made or its database is closed.
 */
package com.sytetor.cakeclient.utils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.SqlInfoBuilder;
import com.lidroid.xutils.exception.DbException;
import com.sytetor.cakeclient.CakeApplication;
import com.sytetor.cakeclient.Constants;
import com.sytetor.cakeclient.entity.School;

public class DbManager {
	
	private static DbUtils db = null;
	
	public static void initDb(){
		db = DbUtils.create(CakeApplication.getInstance(), Constants.DATABASE_NAME);
	}
	
	public static DbUtils getDb(){
		if (db == null || !db.getDatabase().isOpen()) {
			initDb();
		}
		return db;
	}
	
	@SuppressWarnings("unused")
	private static void createTable(){
		try {
			// Builds the CREATE TABLE statement from School's mapping and runs it. It reads the
			// field directly rather than through getDb, so initDb must already have run.
			SqlInfo sqlInfo = SqlInfoBuilder.buildCreateTableSqlInfo(db, School.class);
			System.out.println("sql ---------> " + sqlInfo.getSql());
			db.execQuery(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
}
