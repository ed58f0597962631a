// Stand-in for the xUtils 2 library: DbException, the checked database error.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
