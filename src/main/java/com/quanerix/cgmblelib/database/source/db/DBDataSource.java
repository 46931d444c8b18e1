/*
 * Gives the database sources a thread guard: CheckIoThread throws UnsupportedOperationException
 * when run on the main looper's thread, and isMainThread returns that same test as a boolean.
 */
package com.quanerix.cgmblelib.database.source.db;

import android.os.Looper;

public class DBDataSource {
    public void CheckIoThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new UnsupportedOperationException("Please run in IOThread");
        }
    }

    public boolean isMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }
}
