/*
 * Each method copies the date into a Calendar of the default zone and overwrites the time fields,
 * so the day is the one the date falls on locally.
 */
package com.mirelia.yijiantong.util.time;

import java.util.Calendar;
import java.util.Date;

/**
 * Day boundaries of a picked date, in epoch millis of the default time zone.
 */
public class TimeUtils {

    /**
     * 当天 00:00:00.000
     */
    public static long getDayStartMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, 15:30:12 on a day gives that day's 00:00:00.000.
        return calendar.getTimeInMillis();
    }

    /**
     * 当天 23:59:59.999
     */
    public static long getDayEndMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The end is inclusive to the millisecond, so start..end covers the whole day; on a
        // daylight-saving day the span is not 24 hours.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
