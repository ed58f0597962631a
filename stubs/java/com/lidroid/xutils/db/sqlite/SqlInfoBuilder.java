// Stand-in for the xUtils 2 library: SqlInfoBuilder, CREATE TABLE from an entity class.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;

public class SqlInfoBuilder {

    public static SqlInfo buildCreateTableSqlInfo(DbUtils db, Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + DbUtils.tableName(type) + " (");
        for (Field f : DbUtils.columns(type)) {
            String t = DbUtils.sqlType(f.getType());
            // Only a field named id becomes the key; xUtils also takes @Id or _id fields.
            sql.append(f.getName()).append(' ')
                    .append(!"id".equals(f.getName()) ? t : t.equals("INTEGER") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY")
                    .append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        return new SqlInfo(sql.toString());
    }
}
