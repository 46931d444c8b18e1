/*
 * Maps the stored integer for how the last sensor ended to an enum value and back.
 */
package com.quanerix.cgmblelib.Enum;

/**
 * 上次器件退出的方式.
 */
public enum enumUnBind {
    NONE(0),
    UNBIND_COMMAND(1),                                //正常解绑
    UNBIND_RESET(2),                                  //电池重置
    UNBIND_COMMAND_FOR_SENSITIVITY_LOW(3),            //灵敏度低
    UNBIND_COMMAND_FOR_CURRENT_CONTINUE_FOR_JUMP(4);  //电流连续突兀

    private final int type;

    enumUnBind(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown type, for example 7, falls back to NONE, which means no recorded unbind.
     */
    public static enumUnBind getEnumUnBind(int type) {
        for (enumUnBind value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NONE;
    }
}
