package com.quanerix.cgmblelib.Enum;

import android.media.RingtoneManager;

/**
 * State of a glucose point. The ids are stored by Room; DaoGlucose.getLatestNormalGlucoseById
 * skips the abnormal ids 1, 6, 7 and 8 (current errors and low sensitivity).
 */
public enum enumError {
    NONE(0, 0),
    ERROR_CURRENT(1, RingtoneManager.TYPE_NOTIFICATION),                   //电流过大过小
    INFO_NORMAL(2, 0),                                                     //正常
    WARN_HYPERGLYCEMIA(3, RingtoneManager.TYPE_ALARM),                     //高血糖
    WARN_HYPOGLYCEMIA(4, RingtoneManager.TYPE_ALARM),                      //低血糖
    INFO_COMPLETE_INIT(5, RingtoneManager.TYPE_NOTIFICATION),              //初始化结束
    SENSITIVITY_LOW(6, RingtoneManager.TYPE_NOTIFICATION),                 //灵敏度异常
    ERROR_CURRENT_RECOVERY(7, RingtoneManager.TYPE_NOTIFICATION),          //电流恢复异常
    ERROR_CURRENT_CONTINUE_FOR_JUMP(8, RingtoneManager.TYPE_NOTIFICATION); //电流连续突兀

    private final int errorId;
    /**
     * RingtoneManager type of the sound played for this state, 0 for none.
     */
    private final int sound;

    enumError(int errorId, int sound) {
        this.errorId = errorId;
        this.sound = sound;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getSound() {
        return sound;
    }

    public static enumError getEnumError(int errorId) {
        for (enumError value : values()) {
            if (value.errorId == errorId) {
                return value;
            }
        }
        return NONE;
    }
}
