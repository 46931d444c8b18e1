/*
 * Computes a person's age in whole years from a birth date, given either as an ISO yyyy-MM-dd
 * string or as a LocalDate, counted up to today's date on the device clock.
 */
package com.norvefen.uhealth.utils;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

public class AgeCalculator {

    // 传入一个表示出生日期的字符串（格式为"yyyy-MM-dd"）
    public static int calculateAge(String birthDateString) {
        // ISO_LOCAL_DATE needs two-digit month and day, so text like 2001-3-5 makes parse throw
        // DateTimeParseException.
        LocalDate birthDate = LocalDate.parse(birthDateString, DateTimeFormatter.ISO_LOCAL_DATE);
        LocalDate currentDate = LocalDate.now();

        // 计算年龄
        int age = Period.between(birthDate, currentDate).getYears();

        return age;
    }

    // 传入一个表示出生日期的 LocalDate 对象
    public static int calculateAge(LocalDate birthDate) {
        LocalDate currentDate = LocalDate.now();

        // 计算年龄
        int age = Period.between(birthDate, currentDate).getYears();

        return age;
    }

}
