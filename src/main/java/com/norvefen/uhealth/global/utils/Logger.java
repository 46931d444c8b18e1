/*
 * Sets up the xLog library once, with a logcat printer and a rolling file printer, and offers
 * static tag-and-message wrappers around it. init must run before any wrapper, since each wrapper
 * forwards straight to XLog. The two-argument wrappers put the caller's file, line and method,
 * read from a fresh stack trace, in front of the message. The overloads that take a Throwable skip
 * that prefix and pass the exception on.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.os.Build;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.writer.SimpleWriter;
import com.norvefen.uhealth.R;

import java.io.File;

/**
 * @desc 日志打印配置工具类
 */

public class Logger {
    /**
     * Joins tag and message with one space; for example, tag "BLE" and message "scan" give "BLE
     * scan".
     */
    private static final String format = "%s %s";
    /**
     * This is 24*60*60*1000 = 86,400,000 ms; the clean strategy deletes log files last modified
     * longer ago than this.
     */
    private static final long MAX_TIME = 24 * 60 * 60 * 1000; //日志保存最长时间 保留最近一天的日志

    public static void init(Context context) {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.INFO)     // Specify log level, logs below this level won't be printed
                .tag(context.getString(R.string.global_tag))                                         // Specify TAG
                .build();
        // Log files go under a LOG folder in the app's external cache directory.
        String path = context.getExternalCacheDir() + File.separator + "LOG";
        Printer androidPrinter = new AndroidPrinter();
        // File names are based on the date and lines use the classic flattener. A file rolls over
        // once it reaches 2*1024*1024 = 2,097,152 bytes.
        Printer filePrinter = new FilePrinter
                .Builder(new File(path).getPath())
                .fileNameGenerator(new DateFileNameGenerator())
                .flattener(new ClassicFlattener())
                .backupStrategy(new FileSizeBackupStrategy2(2*1024*1024, 0))
                .cleanStrategy(new FileLastModifiedCleanStrategy(MAX_TIME))
                .writer(new SimpleWriter() {
                    @Override
                    public void onNewFileCreated(File file) {
                        super.onNewFileCreated(file);
                        // Runs for each newly created log file, so every file starts with a header
                        // block of device, OS and app build details, framed by marker lines and
                        // followed by a blank line.
                        StringBuilder sb = new StringBuilder();
                        sb.append("\n");
                        sb.append(">>>>>>>>>>>>>>>> File Header >>>>>>>>>>>>>>>>").append("\n")
                                .append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                                .append("Device Model       : ").append(Build.MODEL).append("\n")
                                .append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n")
                                .append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n")
                                .append("App VersionName    : ").append("2.7.1").append("\n")
                                .append("App VersionCode    : ").append(73).append("\n")
                                .append("<<<<<<<<<<<<<<<< File Header <<<<<<<<<<<<<<<<")
                                .append("\n\n");
                        appendLog(sb.toString());
                    }
                })
                .build();
        // From here on, each record at INFO or above goes to both logcat and the file printer.
        XLog.init(config, androidPrinter, filePrinter);
    }

    private static String getCodeInfo() {
        // Index 0 is this method, 1 is the Logger wrapper that called it and 2 is that wrapper's
        // caller, whose file, line and method are reported, e.g. "[Main.java:42 onCreate] ".
        StackTraceElement[] stacks = new Exception().getStackTrace();
        // With fewer than three frames there is no caller to report, so the prefix is empty.
        if (stacks.length < 3) {
            return "";
        }
        return "[" + stacks[2].getFileName() + ":" + stacks[2].getLineNumber() + " " + stacks[2].getMethodName() + "] ";
    }

    /**
     * Debug records fall below the INFO level set in init, so XLog drops them, but the stack walk
     * still runs first.
     */
    public static void d(String tag, String msg) {
        msg = getCodeInfo() + msg;
        XLog.d(format, tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        // Tag and message are formatted up front because this overload takes a finished message
        // with the Throwable; no caller prefix is added.
        XLog.d(String.format(format, tag, msg), tr);
    }

    public static void i(String tag, String msg) {
        msg = getCodeInfo() + msg;
        XLog.i(format, tag, msg);
    }

    public static void w(String tag, String msg) {
        msg = getCodeInfo() + msg;
        XLog.w(format, tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        XLog.w(String.format(format, tag, msg), tr);
    }

    public static void e(String tag, String msg) {
        msg = getCodeInfo() + msg;
        XLog.e(format, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        XLog.e(String.format(format, tag, msg), tr);
    }
}
