/*
 * Pairs each trend arrow id with the direction name sent to AndroidAPS and xDrip, and looks trends
 * up by id.
 */
package com.quanerix.cgmblelib.Enum;

/**
 * 趋势箭头. Ids follow ist.com.sdk.Trend; the change rate is the Nightscout direction name sent to
 * AndroidAPS and xDrip.
 */
public enum enumTrend {
    RISE_RAPIDLY(2, "DoubleUp"),
    RISE_STEADILY(1, "SingleUp"),
    STEADY(0, "Flat"),
    DROP_STEADILY(-1, "SingleDown"),
    DROP_RAPIDLY(-2, "DoubleDown"),
    /**
     * This shares "DoubleDown" with DROP_RAPIDLY, so receivers cannot tell -3 from -2.
     */
    DROP_RAPIDLY_LOW(-3, "DoubleDown"),
    NONE(10, "NONE");

    private final int trendId;
    private final String apsChangeRate;

    enumTrend(int trendId, String apsChangeRate) {
        this.trendId = trendId;
        this.apsChangeRate = apsChangeRate;
    }

    public int getTrendId() {
        return trendId;
    }

    public String getApsChangeRate() {
        return apsChangeRate;
    }

    /**
     * The search is linear; an unknown id such as 5 gives NONE, whose change rate is the string
     * "NONE".
     */
    public static enumTrend getEnumTrend(int trendId) {
        for (enumTrend value : values()) {
            if (value.trendId == trendId) {
                return value;
            }
        }
        return NONE;
    }
}
