/*
 * Stores enum fields as int columns through Room type converters and rebuilds the enums when rows
 * are read. Each enum type has a pair of methods: a toEnumX method that calls the enum's static
 * lookup by id, and a toId overload that returns the enum's own id getter. Room picks the overload
 * by parameter type. Both halves of a pair must agree on the id, or a value will not survive a
 * round trip.
 */
package com.quanerix.cgmblelib.database;

import androidx.room.TypeConverter;

import com.quanerix.cgmblelib.Enum.enumAlarm;
import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.Enum.enumSettingChange;
import com.quanerix.cgmblelib.Enum.enumTrend;
import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.Enum.enumWarn;

/**
 * 描述：enum转换(到数据库的int形式)
 */
public class EnumConverter {
    /**
     * Reading direction. For an id with no matching constant, the result is whatever getEnumAlarm
     * returns, because this method adds no check of its own.
     */
    @TypeConverter
    public static enumAlarm toEnumAlarm(int alarmId){
        return enumAlarm.getEnumAlarm(alarmId);
    }
    @TypeConverter
    public static enumError toEnumError(int errorCode){
        return enumError.getEnumError(errorCode);
    }
    @TypeConverter
    public static enumEvent toEnumEvent(int id){
        return enumEvent.getEnumEvent(id);
    }
    @TypeConverter
    public static enumWarn toEnumPonit(int id){
        return enumWarn.getEnumWarn(id);
    }
    @TypeConverter
    public static enumSettingChange toEnumSettingChange(int id){
        return enumSettingChange.getEnumSettingChange(id);
    }
    @TypeConverter
    public static enumTrend toEnumTrend(int id){
        return enumTrend.getEnumTrend(id);
    }
    @TypeConverter
    public static enumUnBind toEnumUnBind(int type){
        return enumUnBind.getEnumUnBind(type);
    }
    @TypeConverter
    public static enumUnit toEnumUnit(int id){
        return enumUnit.getEnumUnit(id);
    }

    /**
     * Writing direction. The argument is dereferenced directly, so an entity field converted here
     * must hold a constant rather than null.
     */
    @TypeConverter
    public static int toId(enumUnit ValueMM){
        return ValueMM.getId();
    }
    @TypeConverter
    public static int toId(enumError errorCode){
        return errorCode.getErrorId();
    }
    @TypeConverter
    public static int toId(enumTrend trend){
        return trend.getTrendId();
    }
    @TypeConverter
    public static int toId(enumEvent event){
        return event.getEventId();
    }
    @TypeConverter
    public static int toId(enumAlarm alarm){
        return alarm.getTypeId();
    }
    @TypeConverter
    public static int toId(enumUnBind bind){
        // PocDevice's parcel code uses the same getType and getEnumUnBind pair, so the database
        // and parcel forms share one integer per constant.
        return bind.getType();
    }
    @TypeConverter
    public static int toId(enumSettingChange change){
        return change.getChangeId();
    }
    @TypeConverter
    public static int toId(enumWarn warn){
        return warn.getWarnId();
    }
}
