// Stand-in for the xUtils 2 library: Selector, a SELECT with bound WHERE values.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no limit or offset, unlike the xUtils Selector, so a query built here always returns every
 * matching row.
 */
public class Selector {
    private final Class<?> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private String order = "";

    private Selector(Class<?> type) {
        this.type = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    public Selector where(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    public Selector or(String column, String op, Object value) {
        return add(" OR ", column, op, value);
    }

    private Selector add(String join, String column, String op, Object value) {
        where.append(where.length() == 0 ? " WHERE " : join).append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        order += (order.isEmpty() ? " ORDER BY " : ", ") + column + (desc ? " DESC" : "");
        return this;
    }

    public Class<?> getEntityType() {
        return type;
    }

    public SqlInfo toSqlInfo() {
        return new SqlInfo("SELECT * FROM " + DbUtils.tableName(type) + where + order, args.toArray(new String[0]));
    }
}
