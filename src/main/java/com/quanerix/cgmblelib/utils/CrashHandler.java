/*
 * Uncaught-exception handler that turns the throwable's stack trace into text and writes it, with
 * the thread name and message, to MyLog.e.
 */
package com.quanerix.cgmblelib.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


  private String stackTraceToString(Throwable e) {
    PrintWriter pw = null;
    try {
      StringWriter info = new StringWriter();
      pw = new PrintWriter(info);
      e.printStackTrace(pw);
      pw.close();
      return info.toString();
    } catch (Exception e1) {
    } finally {
      if (pw != null) {
        pw.close();
      }
    }

    // Reached only when writing the trace failed, so the log then carries an empty trace string.
    return "";
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    String throwableMessage = stackTraceToString(ex);
    // Only logs; it neither rethrows nor hands the exception on to any other handler.
    MyLog.e("程序出现异常了Thread = " + thread.getName() + "\n" +
        "Throwable = " + ex.getMessage() + "\n" +
        "ThrowableMessage = " + throwableMessage);
  }
}
