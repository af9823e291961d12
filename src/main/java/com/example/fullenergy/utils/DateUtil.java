/*
 * Wraps SimpleDateFormat and Calendar to format epoch milliseconds into fixed patterns, to read
 * the hour or minute, and to parse pattern text back into a Date or milliseconds. Formatting and
 * parsing use the Chinese locale.
 */
package com.example.fullenergy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：所有时间都是毫秒，按本机时区
 */
public class DateUtil {

    private static String format(long millis, String pattern) {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // callers or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    // "yyyy-MM-dd"
    public static String getYMDTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    // "yyyy-MM-dd HH:mm:ss"
    public static String getYMDHMSTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    // "HH:mm:ss"
    public static String getHMS(long millis) {
        return format(millis, "HH:mm:ss");
    }

    // 小时 "0".."23"
    public static String getH(long millis) {
        // Pattern "H" is not padded: 09:05 gives "9", where "HH" would give "09".
        return format(millis, "H");
    }

    public static int getHourOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar uses the default time zone, so this agrees with getH for the same millis.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.MINUTE);
    }

    public static long stringToLong(String time, String pattern) throws ParseException {
        return stringToDate(time, pattern).getTime();
    }

    public static Date stringToDate(String time, String pattern) throws ParseException {
        // Throws ParseException when the start of the text does not match the pattern; text after
        // a matching prefix is ignored.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }
}
