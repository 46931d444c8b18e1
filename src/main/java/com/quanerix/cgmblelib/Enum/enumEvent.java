package com.quanerix.cgmblelib.Enum;

/**
 * Event marked on a glucose point. Ids of 128 and up (bit 0x80) carry a finger-stick BG entry,
 * which is how imported CSV rows are told apart (LocalDataRead).
 */
public enum enumEvent {
    NONE(0),
    SPORT(1),         //运动
    DIET(2),          //饮食
    MEDICINE(3),      //药物
    INSULIN(4),       //胰岛素
    BG(128),          //血糖
    BG_SPORT(129),    //血糖运动
    BG_DIET(130),     //血糖饮食
    BG_MEDICINE(131), //血糖药物
    BG_INSULIN(132);  //血糖胰岛素

    private final int eventId;

    enumEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public static enumEvent getEnumEvent(int eventId) {
        for (enumEvent value : values()) {
            if (value.eventId == eventId) {
                return value;
            }
        }
        return NONE;
    }
}
