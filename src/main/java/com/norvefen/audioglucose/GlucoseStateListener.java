/*
 * Declares the callbacks and code constants through which the audio meter reader reports plug-in,
 * connection, strip, blood, result, sleep and error events to its caller.
 */
package com.norvefen.audioglucose;

public interface GlucoseStateListener {
  int ERROR_TYPE_GLUCOSE = 0x0;
  int ERROR_TYPE_RECORDER = 0x1;

  /**
   * Ordered by stage: with duplicate removal on, AudioService reports a state only when its code
   * is higher than the last reported one, or when it is STATE_SLEEP.
   */
  int STATE_SLEEP = 0x0;
  int STATE_CONNECTED = 0x1;
  int STATE_VERSION = 0x2;
  int STATE_STRIP_INSERT = 0x3;
  int STATE_ERROR = 0x4;
  int STATE_BLOOD_TOOK = 0x5;
  int STATE_RESULT = 0x6;

  int SLEEP_TYPE_ERROR_STATE = 0x2;
  int SLEEP_TYPE_NO_OPERATION = 0x3;
  int SLEEP_TYPE_MEASURE_FINISH = 0x4;
  int SLEEP_TYPE_STRIP_OUT = 0x5;

  int ERROR_CODE_TEMP_HIGH = 0x1;
  int ERROR_CODE_TEMP_LOW = 0x2;
  int ERROR_CODE_VOLT_LOW = 0x3;
  int ERROR_CODE_INVALID_CODE = 0x4;
  int ERROR_CODE_STRIP_POLLUTED = 0x5;

  void onCodeRead(String code);

  void onGlucoseSleep(int type);

  void onBloodTook();

  void connectFailed();

  void onDeviceConnected();

  void onDeviceInjected();

  void onDeviceRejected();

  void onError(int type, int code);

  void onResult(int resultStatus, float result);

  void onSnRead(String sn);

  void onStripInsert();

  void onVersionRead(int high, int low);

  void unableToSetVolumeMax();

}
