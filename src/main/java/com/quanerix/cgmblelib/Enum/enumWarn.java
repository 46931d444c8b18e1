package com.quanerix.cgmblelib.Enum;

/**
 * Warning on a glucose point that does not change its error state.
 */
public enum enumWarn {
    NONE(0),
    WARN_T(1),       //体温异常
    SUDDEN_JUMP(2);  //电流突兀

    private final int warnId;

    enumWarn(int warnId) {
        this.warnId = warnId;
    }

    public int getWarnId() {
        return warnId;
    }

    public static enumWarn getEnumWarn(int warnId) {
        for (enumWarn value : values()) {
            if (value.warnId == warnId) {
                return value;
            }
        }
        return NONE;
    }
}
