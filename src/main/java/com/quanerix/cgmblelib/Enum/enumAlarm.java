package com.quanerix.cgmblelib.Enum;

/**
 * 报警方式. The id is what Room stores and what the silence preference remembers.
 */
public enum enumAlarm {
    SILENCE(0),      //静音
    SOUND_SHAKE(1);  //声音加震动

    private final int typeId;

    enumAlarm(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * An unknown id falls back to SOUND_SHAKE, the default of a new setting.
     */
    public static enumAlarm getEnumAlarm(int typeId) {
        for (enumAlarm value : values()) {
            if (value.typeId == typeId) {
                return value;
            }
        }
        return SOUND_SHAKE;
    }
}
