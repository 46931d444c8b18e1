// Stand-in for the Tencent X5 (TBS) SDK (com.tencent.smtt, not usable here: it loads the X5 core).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
