package com.quanerix.cgmblelib.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event codes written to the log. Codes containing %d, %f or %s are String.format patterns and
 * must go through getFormatLog with matching arguments; the rest are fixed strings.
 */
public class LogList {
  //连接和断开
  public static final String CONNECT_DISCONNECT = "001";
  //   重连上一个 重连
  public static final String CONNECT_RECONNECT_CLICK = "002_1";
  public static final String CONNECT_RECONNECT_AUTO = "002_2";
  //连接设备 连接设备
  public static final String CONNECT_CONNECT = "003";
  /**
   * Code values do not follow declaration order: this one continues after 041, the last alert
   * code, so new codes must stay unique rather than follow position.
   */
  public static final String CONNECT_SCAN_AUTO = "042";

  //连接失败
  public static final String BLUETOOTH_FAIL = "004";
  //    请求  请求 QTY
  public static final String DATA_PULL = "005_%d";
  public static final String DATA_PULL_END = "006";
  //    下发  结果 0 H L N QTY
  public static final String DATA_PUSH = "007_%d";
  //    AddBg %f
  public static final String BG_INPUT = "008_%f";
  //    底部事件 事件值
  public static final String EVENT_INPUT = "009_%d";
  //  切换设备 强制 重启 未配对 结果 G12 断开
  public static final String UNBIND_FORCE = "010_1";
  public static final String UNBIND_RESET = "010_2";
  public static final String UNBIND_UNPAIRED = "010_3";
  public static final String UNBIND_G12 = "010_4";
  public static final String UNBIND_CONTINUE_ABRUPT = "010_5";
  //    心率
  public static final String HR_CLICK = "011_%d";

  //    血糖预警 血糖预警 上限 %f_下限 %f
  public static final String SETTING_LIMIT = "012_H%f_L%f";

  //    闹钟 闹钟 %d 结果 OK 退出
  public static final String SETTING_ALARM = "013_%d";
  public static final String SETTING_ALARM_OFF_OK = "014_1";
  public static final String SETTING_ALARM_OFF_CANCEL = "014_2";

  //    单位更换 单位更换 %d
  public static final String SETTING_UNIT = "015_%d";
  //    成绩单分享 结果 OK 退出
  public static final String BROADCAST_OK = "016_1";
  public static final String BROADCAST_CANCEL = "016_2";
  //    APS
  public static final String BROADCAST_APS = "017_%d";
  //    帮助 打开 点击 OK 退出
  public static final String HELP_IN = "018_1";
  public static final String HELP_OUT = "018_2";
  public static final String HELP_OK = "018_3";
  //    关于 打开 退出
  public static final String ABOUT_IN = "019_1";
  public static final String ABOUT_OUT = "019_2";
  //    历史数据 打开 退出
  public static final String HISTORY_CLICK = "020_1";
  public static final String HISTORY_OUT = "020_2";
  //    设备序列号 设备序列号 %s
  public static final String SELECT_TRANSMITTER = "021_%s";
  //    序列号日期 序列号日期 %s
  public static final String SELECT_DATE = "022_%s";
  //    数据导出 导出 退出
  public static final String EXPORT_CLICK = "023";

  //    点击分享 点击
  public static final String SHARE_CLICK = "024";
  //    分享 分享 退出 OK 取消
  public static final String SHARE_OK = "025_1";
  public static final String SHARE_CANCEL = "025_2";
  //    血糖时间分布按比例 打开 退出
  public static final String EVERYDAY_CLICK = "026_1";
  public static final String EVERYDAY_OUT = "026_2";
  //    简单报告 打开 退出
  public static final String REPORT_CLICK = "027_1";
  public static final String REPORT_OUT = "027_2";
  //    AGP报告 打开 退出
  public static final String REPORT_AGP_CLICK = "028_1";
  public static final String REPORT_AGP_OUT = "028_2";
  //    设备状态
  public static final String TRANSMITTER_CLICK = "029";
  //    蓝牙关闭 OK 取消
  public static final String BLUETOOTH_OFF = "030";
  public static final String BLUETOOTH_OK = "031_1";
  public static final String BLUETOOTH_CANCEL = "031_2";
  //    蓝牙打开
  public static final String BLUETOOTH_ON = "032";
  //    关机 确认
  public static final String TRANSMITTER_OFF = "033";
  //    强制断开 确认
  public static final String TRANSMITTER_FORCE = "034";
  //    断开确认 OK 取消
  public static final String UNBIND_OK = "035_1";
  public static final String UNBIND_CANCEL = "035_2";
  //    高血糖 OK 稍后
  public static final String ALERT_HYPERGLYCEMIA_OK = "036_1";
  public static final String ALERT_HYPERGLYCEMIA_CANCEL = "036_2";
  //    低血糖 OK 稍后
  public static final String ALERT_HYPOGLYCEMIA_OK = "037_1";
  public static final String ALERT_HYPOGLYCEMIA_CANCEL = "037_2";
  //    血糖输入 OK 稍后
  public static final String ALERT_BG_OK = "038_1";
  public static final String ALERT_BG_CANCEL = "038_2";
  //    设备静音 OK 稍后
  public static final String ALERT_SILENCE_OK = "039_1";
  public static final String ALERT_SILENCE_CANCEL = "039_2";
  //    设备异常
  public static final String ALERT_ABNORMAL_OK = "040_1";
  public static final String ALERT_ABNORMAL_CANCEL = "040_2";
  //    探头恢复
  public static final String ALERT_RECOVERY = "041";


  /**
   * SOURCE retention means this marker is dropped at compile time and has no runtime effect.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface logType {
  }

  /**
   * A pattern with more specifiers than arguments throws MissingFormatArgumentException, and extra
   * arguments are ignored. Fixed codes come back unchanged. String.format uses the default locale,
   * so %f may print a comma as the decimal separator.
   */
  public static String getFormatLog(@LogList.logType String logType, Object... format) {
    return String.format(logType, format);
  }

}
