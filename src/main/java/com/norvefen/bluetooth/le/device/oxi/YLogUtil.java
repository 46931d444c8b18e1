/*
 * Formats Android log lines and prefixes each message with the caller's file, line and method,
 * taken from the stack. The first group of methods logs under the tag "YLog" and the second under
 * a tag the caller passes. All of them build the message the same way, through getLogDataStr for
 * {} placeholders or getStack for throwables. getCallerLocation only reports the right frame when
 * it is called directly from one of these public methods.
 */
package com.norvefen.bluetooth.le.device.oxi;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 日志处理类，专门用来格式化处理日志print */
public class YLogUtil {
	
	// //////////////////////////////////////////////////////////////////////////////////
	//						不需要设置TAG，方便查看日志输出位置。TAG默认"YLog"	  //
	// //////////////////////////////////////////////////////////////////////////////////
	/** 打印Debug类型日志，格式化日志输出参数，拼接{}标记。
	 *  日志TAG默认YLog
	 * @param format 输出内容
	 * @param data 输入参数 */
	public static void d(String format, Object... data) {
		Log.d("YLog", getCallerLocation() + getLogDataStr(format, data));
	}
	/** 打印Info类型日志，格式化日志输出参数，拼接{}标记。
	 *  日志TAG默认YLog
	 * @param format 输出内容
	 * @param data 输入参数 */
	public static void i(String format, Object... data) {
		Log.i("YLog", getCallerLocation() + getLogDataStr(format, data));
	}
	/** 打印Verbose类型日志，格式化日志输出参数，拼接{}标记。
	 *  日志TAG默认YLog
	 * @param format 输出内容
	 * @param data 输入参数 */
	public static void v(String format, Object... data) {
		Log.v("YLog", getCallerLocation() + getLogDataStr(format, data));
	}
	/** 打印Warn类型日志，格式化日志输出参数，拼接{}标记。
	 *  日志TAG默认YLog
	 * @param format 输出内容
	 * @param data 输入参数 */
	public static void w(String format, Object... data) {
		Log.w("YLog", getCallerLocation() + getLogDataStr(format, data));
	}
	/** 打印Error类型日志，格式化日志输出参数，拼接{}标记。
	 *  日志TAG默认YLog
	 * @param format 输出内容
	 * @param data 输入参数 */
	public static void e(String format, Object... data) {
		Log.e("YLog", getCallerLocation() + getLogDataStr(format, data));
	}

	/** 以Error类型输出异常堆栈信息，日志TAG默认YLog */
	public static void e(Throwable e) {
		Log.e("YLog", getCallerLocation() + getStack(e));
	}

	// //////////////////////////////////////////////////////////////////////////////////
	//						指定TAG，方便打印过滤查看。					  //
	// //////////////////////////////////////////////////////////////////////////////////
	/** 获取调用日志的代码位置 */
	private static String getCallerLocation() {
		// Frame 0 is getCallerLocation, frame 1 the public log method and frame 2 the code that
		// called it. Putting another wrapper between them would report that wrapper instead. With
		// fewer than three frames, no location is known and the prefix is empty.
		StackTraceElement[] element = (new Exception()).getStackTrace();
		if (element.length < 3) {
			return "";
		} else {
			String tmpString = "[" + element[2].getFileName()
					+ ":" + element[2].getLineNumber() + " "
					+ element[2].getMethodName() + "] ";
			return tmpString;
		}

	}
	public static void d(String tag, String format, Object... data) {
		Log.d(tag, getCallerLocation() + getLogDataStr(format, data));
	}
	public static void i(String tag, String format, Object... data) {
		Log.i(tag, getCallerLocation() + getLogDataStr(format, data));
	}
	public static void v(String tag, String format, Object... data) {
		Log.v(tag, getCallerLocation() + getLogDataStr(format, data));
	}
	public static void w(String tag, String format, Object... data) {
		Log.w(tag, getCallerLocation() + getLogDataStr(format, data));
	}
	public static void e(String tag, String format, Object... data) {
		Log.e(tag, getCallerLocation() + getLogDataStr(format, data));
	}
	
	/** 以Error类型输出异常堆栈信息 */
	public static void e(String tag, Throwable e) {
		Log.e(tag, getCallerLocation() + getStack(e));
	}
	
	// //////////////////////////////////////////////////////////////////////////////////
	
	/** 解析返回内容，拼接{}标记 */
	public static String getLogDataStr(String format, Object... data) {
		String checkFlat = "\\{\\}";
		String mTest = format;
		Pattern pattern = Pattern.compile(checkFlat);
		Matcher matcher = pattern.matcher(mTest);
		int i = 0;
		StringBuffer sb = new StringBuffer();
		// Placeholders are filled in order, one argument each, until either runs out. With format
		// "a={} b={}" and data (1), the result is "a=1 b={}": the second {} stays literal through
		// appendTail, and any surplus arguments are dropped.
		while (matcher.find() && i < data.length) {
			// quoteReplacement stops a $ or \ in an argument's text from being read as a group
			// reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(data[i])));
			i++;
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
	
	/** 获取异常堆栈信息，网络不可达(UnknownHostException)时返回空串 */
	public static String getStack(Throwable t) {
		if (t == null) {
			return "";
		}
		Throwable cause = t;
		// If any exception in the cause chain is an UnknownHostException, the whole trace is
		// suppressed, so the log line carries only the caller location.
		while (cause != null) {
			if (cause instanceof UnknownHostException) {
				return "";
			}
			cause = cause.getCause();
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		// Flushing makes sure everything printed has reached the StringWriter before it is read.
		pw.flush();
		return sw.toString();
	}
}
