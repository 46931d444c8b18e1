package com.norvefen.base.remote;

/**
 * Legacy server envelope {success, code, msg, data}. Fields are public because callers read and
 * rewrite them directly (e.g. a download marks its own result successful).
 */
public class Ret<T> {
    public boolean success;
    public int code;
    public String msg;
    public T data;

    public static <T> Ret<T> newRet(boolean success) {
        Ret<T> ret = new Ret<>();
        ret.success = success;
        return ret;
    }

    @Override
    public String toString() {
        return "Ret{success=" + success + ", code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
