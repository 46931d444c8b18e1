// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): database failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException() {
    }

    public DbException(String msg) {
        super(msg);
    }

    public DbException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
