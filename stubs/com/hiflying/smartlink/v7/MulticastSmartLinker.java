// Stand-in for the HF SmartLink Wi-Fi provisioning SDK (com.hiflying, vendor jar, not served here): no module answers here, so a started linker reports onTimeOut after the timeout period.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

public class MulticastSmartLinker implements ISmartLinker {
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> {
        OnSmartLinkListener l = MulticastSmartLinker.this.listener;
        if (l != null) l.onTimeOut();
    };
    private int timeoutMillis = 60000;
    private OnSmartLinkListener listener;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setTimeoutPeriod(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String password, String... ssid) {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMillis);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(timeout);
    }
}
