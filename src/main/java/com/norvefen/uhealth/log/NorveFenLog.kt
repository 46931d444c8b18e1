/*
 * Sends each message to logcat at once and appends a timestamped line to a per-day file on one
 * background daemon thread, so callers never wait for disk. Lines are formatted on the caller's
 * thread with the time of the call, so the file keeps submission order even when the writer lags.
 * The first file write of the process also deletes files in the log directory last modified more
 * than seven days ago, and dump lets a caller wait for pending lines.
 */
package com.norvefen.uhealth.log

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 应用日志：输出到 logcat，同时按天追加写入日志目录（LogFileUtils.getLogPath）下的 yyyy-MM-dd.log，保留 7 天。
 */
object NorveFenLog {

    private const val KEEP_DAYS = 7
    /**
     * One thread writes lines in submission order, and cleaned is read and written only on it; as
     * a daemon it does not keep the process alive.
     */
    private val writer = Executors.newSingleThreadExecutor { r -> Thread(r, "NorveFenLog").apply { isDaemon = true } }
    /**
     * SimpleDateFormat holds mutable state, so both formats are used only while holding their own
     * lock.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Set before the prune runs, so the prune is tried once per process.
     */
    private var cleaned = false

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        write("D", tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
        write("I", tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
        write("W", tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
        write("E", tag, msg)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
        // The file gets the full stack trace as text, while logcat gets it through the throwable
        // argument.
        write("E", tag, Log.getStackTraceString(throwable))
    }

    /** 等待已提交的日志全部写入文件（最多 3 秒） */
    @JvmStatic
    fun dump() {
        try {
            // The empty task queues behind every pending write, so waiting on it means all earlier
            // lines are written; a timeout after 3 s or other failure is only logged.
            writer.submit {}.get(3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.w("NorveFenLog", "dump: ${e.message}")
        }
    }

    private fun write(level: String, tag: String, msg: String) {
        val now = Date()
        // Formatting here captures the call time, not the time the writer runs.
        val line = synchronized(timeFormat) { "${timeFormat.format(now)} $level/$tag: $msg\n" }
        val day = synchronized(dayFormat) { dayFormat.format(now) }
        writer.execute {
            // Without an Application from blankj Utils the line is dropped.
            val context = com.blankj.utilcode.util.Utils.getApp() ?: return@execute
            try {
                val dir = File(LogFileUtils.getLogPath(context))
                if (!cleaned) {
                    cleaned = true
                    // The cutoff is now minus 7 × 24 × 3600 × 1000 = 604,800,000 ms, judged by
                    // each file's modification time rather than its name.
                    val limit = System.currentTimeMillis() - KEEP_DAYS * 24 * 3600 * 1000L
                    dir.listFiles()?.filter { it.isFile && it.lastModified() < limit }?.forEach { it.delete() }
                }
                // The day comes from the call time, so a line logged just before midnight goes to
                // that day's file even if written after it.
                File(dir, "$day.log").appendText(line)
            } catch (e: Exception) {
                Log.w("NorveFenLog", "write failed: ${e.message}")
            }
        }
    }
}
