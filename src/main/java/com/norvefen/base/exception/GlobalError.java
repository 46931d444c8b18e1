package com.norvefen.base.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * An error posted by a view model for the page to show. The type selects the text resource
 * "error_" + type: 1 HTTP error, 2 no network, 3 other, 4 server message (shown as is).
 */
public class GlobalError {
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_SERVER = 4;

    public final int type;
    public final Throwable throwable;

    public GlobalError(int type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
    }

    public static GlobalError from(Throwable throwable) {
        int type;
        if (throwable instanceof HttpException) {
            type = TYPE_HTTP;
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException) {
            type = TYPE_NETWORK;
        } else if (throwable instanceof ServerRetException) {
            type = TYPE_SERVER;
        } else {
            type = TYPE_OTHER;
        }
        return new GlobalError(type, throwable);
    }
}
