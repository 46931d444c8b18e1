/*
 * Shared settings for the CGM library: sensor type codes, timing values, glucose limits and dialog
 * ids. Most are constants, but the monitor-length fields are mutable statics that setMonitorType
 * rewrites from a serial number prefix, so code reading them sees defaults until that call has
 * run.
 */
package com.quanerix.cgmblelib.utils;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.Enum.enumVersion;

public class ConstantsLibrary {
  //设备序列号前4位是类型
  public static final String NAME_TYPE_7_3 = "SN06";
  public static final String NAME_TYPE_14_3 = "SN08";
  public static final String NAME_TYPE_10_3 = "SN12";
  public static final String NAME_TYPE_14_1 = "SN10";

  /**
   * Sensor wear time in hours: 168 = 7×24, 240 = 10×24, 336 = 14×24.
   */
  public static final int MONITOR_TYPE_7 = 168;
  public static final int MONITOR_TYPE_10 = 240;
  public static final int MONITOR_TYPE_14 = 336;


  public static final enumVersion version = enumVersion.POC;

  public static final boolean IS_TEST = false;
  //运行root手机
  public static final boolean IS_ROOT_ABLE = false;
  //支持截屏
  public static final boolean IS_SCREENSHOT_ABLE = true;
  //限制的空间
  public static final long SPACE_AVAILABLE = 100 * 1024 * 1024;

  //是否开启ce数据显示
  public static final boolean IS_CE_SHOW = true;
  // 是否显示哐当血糖数据
  public static final boolean IS_SHOW_GLU_PING = true;

  //算法版本
  public static final int ALGORITHM_VERSION = 2;
  /**
   * In milliseconds: 58×3×1000 = 174000 ms, and the scan interval below is 2×3×1000 = 6000 ms.
   */
  public static final int CHECK_CONNECTING_DEFAULT = 58 * 3 * 1000;
  public static final int SCAN_INTERVAL_DEFAULT = 2 * 3 * 1000;
  public static int monitor_counts_glucose_init = 60;
  /**
   * Derived once at class load from the initial count: 60 readings × 3 minutes × 60 s × 1000 =
   * 10,800,000 ms; setMonitorType recomputes it.
   */
  public static long init_countdown_time = monitor_counts_glucose_init * 3 * 60 * 1000;

  /**
   * Default monitor length is 14 days until setMonitorType runs.
   */
  public static int monitor_time_hours = MONITOR_TYPE_14;
  private static int monitorTimeMinutes = monitor_time_hours * 60;
  /**
   * Readings per sensor life at one every 3 minutes: 336 h × 60 = 20160 minutes, / 3 = 6720.
   */
  public static int monitor_counts_glucose = monitorTimeMinutes / 3;
  //血糖数据间隔
  public static final int GLUCOSE_DATA_INTERVAL = 3;
  //电流参数
  public static final float COEFFICIENT_CURRENT = 0.1f;

  public static final float LOW_SENSITIVITY_LIMIT = 0.5f;
  public static final float LIMIT_LOW_GLUCOSE = 1.7f;
  public static final float LIMIT_HIGH_GLUCOSE = 25.0f;

  public static final int LOW_SENSITIVITY_COUNTS_LIMITE = 2 * 1200;//续航
  public static final int LOW_SENSITIVITY_COUNTS_MOLECULE = 1 * 480;//续航，循环次数设定
  public static final int LOW_SENSITIVITY_COUNTS_DENOMINATOR = 3 * 480;//剩余循环次数： 剩余天数

  public static final boolean IS_SHOW_XDrip = false;

  public static final int UNBIND_RESPONSE_SELF = 1;
  public static final int UNBIND_RESPONSE_FORCE = 2;
  /**
   * 静音时间
   */
  public static final int SILENCE_TIME = 20 * 60;

  //默认的国际单位制 法则
  public static float LIMIT_HYPERGLYCEMIA_MM_DEFAULT = 11.1f;
  public static float LIMIT_HYPOGLYCEMIA_MM_DEFAULT = 3.9f;
  public static float LIMIT_HYPERGLYCEMIA_MG_DEFAULT = 200f;
  public static float LIMIT_HYPOGLYCEMIA_MG_DEFAULT = 70f;
  public static float LIMIT_BG_INPUT_MM_DEFAULT = 5f;
  public static float LIMIT_BG_INPUT_MG_DEFAULT = 90f;
  public static final boolean IS_SHOW_NORBGINPUT = false;

  /**
   * True for both mg/dL unit variants, meaning values are shown as whole numbers; every other unit
   * returns false.
   */
  public static boolean isShowIntegerValueInMG(enumUnit unit) {
    return unit == enumUnit.MG_CUSTOM || unit == enumUnit.MG;
  }

  /**
   * Ids telling which progress dialog to show; each value from 0 to 6 is used once.
   */
  public final static int PROGRESSDIALOG_SCAN = 0;
  public final static int PROGRESSDIALOG_CONNECT = 1;
  public final static int PROGRESSDIALOG_BLUETOOTH_ON = 2;
  public final static int PROGRESSDIALOG_BLUETOOTH_OFF = 3;
  public final static int PROGRESSDIALOG_UNBIND = 4;
  public final static int PROGRESSDIALOG_RECEIVE = 5;
  public final static int PROGRESSDIALOG_EXPORT = 6;

  /**
   * @param version 序列号
   */
  public static void setMonitorType(@NonNull String version) {
    // The serial number's leading characters choose the sensor type; the branches test prefixes in
    // order, and any unknown prefix falls back to 7 days with a 60-reading start-up.
    if (version.startsWith(NAME_TYPE_10_3)) {
      monitor_counts_glucose_init = 60;
      monitor_time_hours = MONITOR_TYPE_10;
    } else if (version.startsWith(NAME_TYPE_14_3)) {
      monitor_counts_glucose_init = 60;
      monitor_time_hours = MONITOR_TYPE_14;
    } else if (version.startsWith(NAME_TYPE_7_3)) {
      monitor_counts_glucose_init = 60;
      monitor_time_hours = MONITOR_TYPE_7;
    } else if (version.startsWith(NAME_TYPE_14_1)) {
      // Only the SN10 prefix uses a shorter start-up: 20 readings, giving 20×3×60×1000 = 3,600,000
      // ms below.
      monitor_counts_glucose_init = 20;
      monitor_time_hours = MONITOR_TYPE_14;
    } else {
      monitor_counts_glucose_init = 60;
      monitor_time_hours = MONITOR_TYPE_7;
    }
    // All three derived values must be recomputed here, because the static initialisers ran only
    // once with the defaults.
    init_countdown_time = monitor_counts_glucose_init * 3 * 60 * 1000;
    monitorTimeMinutes = monitor_time_hours * 60;
    monitor_counts_glucose = monitorTimeMinutes / 3;
  }


  /**
   * Location and storage permission names, grouped so callers can request each pair together.
   */
  public final static String[] LOCAL_PERMISSION = new String[]{
      "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.ACCESS_COARSE_LOCATION"
  };

  public final static String[] SD_PERMISSION = new String[]{
      "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"
  };

}
