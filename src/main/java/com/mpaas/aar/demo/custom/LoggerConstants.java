/*
 * Supplies five public static logger implementations that ScanHelper.getInstance passes to
 * LoggerFactory.bind. The trace logger forwards each level to android.util.Log, using the first
 * argument as the tag and the second as the message. The behaviour, monitor, event and mPaaS
 * loggers give every interface method an empty body, so any record sent through them is dropped.
 * The fields are public and not final, so code that reassigns one before getInstance runs changes
 * what gets bound.
 */
package com.mpaas.aar.demo.custom;

import android.util.Log;

import com.alipay.fulllink.msg.FieldInfo;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.antevent.EventLogger;
import com.alipay.mobile.common.logging.api.behavior.MpaasLogger;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.behavor.BehavorLogger;
import com.alipay.mobile.common.logging.api.monitor.BatteryModel;
import com.alipay.mobile.common.logging.api.monitor.DataflowModel;
import com.alipay.mobile.common.logging.api.monitor.ExceptionID;
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger;
import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.logging.api.monitor.PerformanceID;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志重定向 提供底层的日志输出
 */
public class LoggerConstants {

    /**
     * Each method takes the tag first and the message second, the same order Log uses, so calls
     * map one to one onto v, d, i, w and e.
     */
    public static TraceLogger traceLogger = new TraceLogger() {
        @Override
        public void verbose(String s, String s1) {
            Log.v(s, s1);
        }

        @Override
        public void debug(String s, String s1) {
            Log.d(s, s1);
        }

        @Override
        public void info(String s, String s1) {
            Log.i(s, s1);
        }

        @Override
        public void warn(String s, String s1) {
            Log.w(s, s1);
        }

        // Log.w has a (tag, Throwable) overload, so the stack trace is passed through here, unlike
        // in the error variant below.
        @Override
        public void warn(String s, Throwable throwable) {
            Log.w(s, throwable);
        }

        @Override
        public void warn(String s, String s1, Throwable throwable) {
            Log.w(s, s1, throwable);
        }

        @Override
        public void error(String s, String s1) {
            Log.e(s, s1);
        }

        // Log.e has no (tag, Throwable) overload, so only the message text is kept and the stack
        // trace is lost. Appending "" turns a null getMessage into the text "null" instead of
        // passing null, and a null throwable logs an empty message.
        @Override
        public void error(String s, Throwable throwable) {
            if (throwable == null) {
                Log.e(s, "");
            } else {
                Log.e(s, throwable.getMessage() + "");
            }
        }

        @Override
        public void error(String s, String s1, Throwable throwable) {
            Log.e(s, s1, throwable);
        }

        // print has no level of its own, so it is written at verbose level, the same as verbose.
        @Override
        public void print(String s, String s1) {
            Log.v(s, s1);
        }

        // Null handling matches error(String, Throwable): a null throwable logs an empty message,
        // and a throwable whose getMessage returns null logs the text "null".
        @Override
        public void print(String s, Throwable throwable) {
            if (throwable == null) {
                Log.v(s, "");
            } else {
                Log.v(s, throwable.getMessage() + "");
            }

        }
    };
    /**
     * Every behaviour callback is empty, so page opens, clicks, submits, slides and custom content
     * passed here are discarded.
     */
    public static BehavorLogger behavorLogger = new BehavorLogger() {
        @Override
        public void openPage(Behavor behavor) {

        }

        @Override
        public void autoOpenPage(Behavor behavor) {

        }

        @Override
        public void click(Behavor behavor) {

        }

        @Override
        public void autoClick(Behavor behavor) {

        }

        @Override
        public void longClick(Behavor behavor) {

        }

        @Override
        public void event(String s, Behavor behavor) {

        }

        @Override
        public void autoEvent(Behavor behavor) {

        }

        @Override
        public void submit(Behavor behavor) {

        }

        @Override
        public void slide(Behavor behavor) {

        }

        @Override
        public void customContent(String s, String s1) {

        }
    };
    /**
     * All monitor callbacks have empty bodies, including crash, exception, performance and the
     * link-transaction start, record, end and rollback calls. Nothing is counted or uploaded, and
     * no transaction state is kept between start and end.
     */
    public static MonitorLogger _monitorLogger = new MonitorLogger() {
        @Override
        public void setUploadSize(String s, int i) {

        }

        @Override
        public void dataflow(DataflowModel dataflowModel) {

        }

        @Override
        public void battery(BatteryModel batteryModel) {

        }

        @Override
        public void performance(PerformanceID performanceID, Performance performance, Map<String, String> map) {

        }

        @Override
        public void performance(String s, Performance performance) {

        }

        @Override
        public void performance(PerformanceID performanceID, Performance performance) {

        }

        @Override
        public void apm(String s, String s1, Throwable throwable, Map<String, String> map) {

        }

        @Override
        public void crash(Throwable throwable, String s) {

        }

        @Override
        public void crash(ExceptionID exceptionID, Throwable throwable, String s) {

        }

        @Override
        public void exception(Throwable throwable, String s, Map<String, String> map) {

        }

        @Override
        public void exception(ExceptionID exceptionID, Throwable throwable) {

        }

        @Override
        public void mtBizReport(String s, String s1, String s2, Map<String, String> map) {

        }

        @Override
        public void mergeLog(String s, int i) {

        }

        @Override
        public void footprint(String s, String s1, String s2, String s3, String s4, Map<String, String> map) {

        }

        @Override
        public void dangerousUpload(String s, String s1, String s2, Map<String, String> map) {

        }

        @Override
        public void startLinkTransaction(String s, String s1, String s2, ArrayList<String> arrayList, HashMap<String, String> hashMap) {

        }

        @Override
        public void recordLinkTransaction(String s, long l, byte[] bytes, ArrayList<FieldInfo> arrayList) {

        }

        // Because startLinkTransaction stores nothing, ending or rolling back an id that was never
        // started behaves the same as for one that was.
        @Override
        public void endLinkTransaction(String s) {

        }

        @Override
        public void rollbackTransactioin(String s) {

        }

        @Override
        public void keyBizTrace(String s, String s1, String s2, Map<String, String> map) {

        }
    };
    /**
     * Both antEvent overloads ignore their arguments, so events routed to this logger produce no
     * output.
     */
    public static EventLogger _eventLogger = new EventLogger() {

        @Override
        public void antEvent(AntEvent antEvent) {

        }

        @Override
        public void antEvent(String s, AntEvent antEvent) {

        }
    };
    /**
     * Every method here is a no-op, covering lag, ANR, traffic, RPC, launch timing, login, the
     * behavior overloads and performance. Of the loggers in this class, only traceLogger writes
     * anything to Logcat.
     */
    public static MpaasLogger _mpaasLogger = new MpaasLogger() {
        @Override
        public void lag(Map<String, String> map) {

        }

        @Override
        public void anr(Map<String, String> map) {

        }

        @Override
        public void traffic(Map<String, String> map) {

        }

        @Override
        public void rpc(Map<String, String> map) {

        }

        @Override
        public void customNet(String s, long l, int i) {

        }

        @Override
        public void userLogin(String s) {

        }

        // launchTime receives a duration and a flag but records neither.
        @Override
        public void launchTime(long l, boolean b) {

        }

        @Override
        public void behavior(Behavor behavor, BizType bizType, String s) {

        }

        @Override
        public void behavior(Behavor behavor, BizType bizType, String s, String s1) {

        }

        @Override
        public void behavior(String s, String s1, String s2, Map<String, String> map) {

        }

        @Override
        public void behavior(String s, BizType bizType, String s1) {

        }

        @Override
        public void behavior(String s, BizType bizType) {

        }

        @Override
        public void behavior(String s, BizType bizType, String s1, Map<String, String> map) {

        }

        @Override
        public void behavior(String s, BizType bizType, Map<String, String> map) {

        }

        @Override
        public void clientLaunch() {

        }

        @Override
        public void launchAnr(Map<String, String> map) {

        }

        @Override
        public void event(String s, String s1, Map<String, String> map) {

        }

        @Override
        public void autoClick(Behavor behavor) {

        }

        @Override
        public void autoOpenPage(Behavor behavor) {

        }

        @Override
        public void autoEvent(Behavor behavor) {

        }

        @Override
        public void dexaop(String s, String s1, Map<String, String> map) {

        }

        // This overload, like the rest, ignores its Performance, BizType and map arguments.
        @Override
        public void performance(Performance performance, String s, Map<String, String> map, BizType bizType, String s1) {

        }
    };
}
