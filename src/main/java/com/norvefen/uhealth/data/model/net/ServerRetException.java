/*
 * Checked exception with constructors taking a message, a cause, or both, so callers must catch or
 * declare it.
 */
package com.norvefen.uhealth.data.model.net;

/**
 * 后台服务返回异常
 */
public class ServerRetException extends Exception {
    public ServerRetException(String message) {
        super(message);
    }

    public ServerRetException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ServerRetException(Throwable throwable) {
        super(throwable);
    }
}
