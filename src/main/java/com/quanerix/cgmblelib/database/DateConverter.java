/*
 * Room converters between Date and epoch-millisecond Long, passing null through both ways so
 * nullable date columns round-trip; e.g. 0L maps to the epoch start.
 */
package com.quanerix.cgmblelib.database;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    /**
     * 将时间戳转换为时间
     */
    @TypeConverter
    public static Date toDate(Long timestamp) {
        if (timestamp == null) {
            return null;
        } else
            return new Date(timestamp);
    }

    /**
     * 将时间转化为时间戳
     */
    @TypeConverter
    public static Long toTimestamp(Date date) {
        if (date == null) {
            return null;
        } else
            return date.getTime();
    }
}
