/*
 * Maps the integer change ids stored with the setting row to enum values and back.
 */
package com.quanerix.cgmblelib.Enum;

/**
 * The last kind of change written to the setting row.
 */
public enum enumSettingChange {
    DEFAULT(0),
    ALARM(1),
    BG(2),
    EVENT(3),
    EVENT_RESET(4);

    private final int changeId;

    enumSettingChange(int changeId) {
        this.changeId = changeId;
    }

    public int getChangeId() {
        return changeId;
    }

    /**
     * The search is linear; an unknown id, for example 9, falls back to DEFAULT.
     */
    public static enumSettingChange getEnumSettingChange(int changeId) {
        for (enumSettingChange value : values()) {
            if (value.changeId == changeId) {
                return value;
            }
        }
        return DEFAULT;
    }
}
