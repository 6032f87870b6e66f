package com.drarelio.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Server time to epoch milliseconds; 0 when it cannot be read.
     */
    public static long getStringToDate(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Server time as the age of the item: 刚刚, n分钟前, n小时前, n天前 (up to 30 days), else the date.
     */
    public static String getTimeFormatText(String time) {
        long millis = getStringToDate(time);
        if (millis == 0) {
            return time;
        }
        long age = System.currentTimeMillis() - millis;
        if (age < MINUTE) {
            return "刚刚";
        } else if (age < HOUR) {
            return age / MINUTE + "分钟前";
        } else if (age < DAY) {
            return age / HOUR + "小时前";
        } else if (age < 30 * DAY) {
            return age / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Server time to epoch milliseconds, for timeslashData.
     */
    public static long toMillis(String time) {
        return getStringToDate(time);
    }

    /**
     * Epoch milliseconds as "yyyy/MM/dd HH:mm".
     */
    public static String timeslashData(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
