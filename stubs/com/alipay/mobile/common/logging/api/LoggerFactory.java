// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): holds the loggers the app binds; before binding, trace output goes to android.util.Log and the
// rest is dropped.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.antevent.EventLogger;
import com.alipay.mobile.common.logging.api.behavior.MpaasLogger;
import com.alipay.mobile.common.logging.api.behavor.BehavorLogger;
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;

public class LoggerFactory {
    private static TraceLogger traceLogger = new TraceLogger() {
        public void verbose(String t, String m) { Log.v(t, String.valueOf(m)); }
        public void debug(String t, String m) { Log.d(t, String.valueOf(m)); }
        public void info(String t, String m) { Log.i(t, String.valueOf(m)); }
        public void warn(String t, String m) { Log.w(t, String.valueOf(m)); }
        public void warn(String t, Throwable e) { Log.w(t, e); }
        public void warn(String t, String m, Throwable e) { Log.w(t, m, e); }
        public void error(String t, String m) { Log.e(t, String.valueOf(m)); }
        public void error(String t, Throwable e) { Log.e(t, "", e); }
        public void error(String t, String m, Throwable e) { Log.e(t, m, e); }
        public void print(String t, String m) { Log.v(t, String.valueOf(m)); }
        public void print(String t, Throwable e) { Log.v(t, "", e); }
    };
    private static BehavorLogger behavorLogger;
    private static MonitorLogger monitorLogger;
    private static EventLogger eventLogger;
    private static MpaasLogger mpaasLogger;
    private static final LogContext LOG_CONTEXT = new LogContext() {
        public boolean isCertificationSwitchOff() { return true; }
        public String getMpaasBaseline() { return ""; }
        public String getDeviceId() { return ""; }
    };

    public static void bind(TraceLogger trace, BehavorLogger behavor, MonitorLogger monitor, EventLogger event, MpaasLogger mpaas) {
        if (trace != null) traceLogger = trace;
        behavorLogger = behavor;
        monitorLogger = monitor;
        eventLogger = event;
        mpaasLogger = mpaas;
    }

    public static TraceLogger getTraceLogger() {
        return traceLogger;
    }

    public static BehavorLogger getBehavorLogger() {
        return behavorLogger;
    }

    public static MonitorLogger getMonitorLogger() {
        return monitorLogger;
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static MpaasLogger getMpaasLogger() {
        return mpaasLogger;
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }
}
