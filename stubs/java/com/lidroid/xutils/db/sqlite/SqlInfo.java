// Stand-in for the xUtils 2 library: SqlInfo, an SQL statement with its bound values.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
    private final String sql;
    private final String[] args;

    SqlInfo(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    public String[] getBindArgs() {
        return args;
    }
}
