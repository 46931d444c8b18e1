/*
 * Value object for one system calendar event. There are no setters, so every field is set only
 * through the constructor and read back through getters.
 */
package com.norvefen.uhealth.data.model;

/**
 * 系统日历事件：start/end 为毫秒时间戳，advanceTime 为提前提醒的分钟数，rRule 为重复规则（null 表示不重复）
 */
public class CalendarEvent {
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    private int advanceTime;
    private String rRule;

    /**
     * Argument order matters: start and end are both longs, and advanceTime comes before rRule, so
     * swapped arguments still compile.
     */
    public CalendarEvent(String title, String description, String eventLocation, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
