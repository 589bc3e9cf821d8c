/*
 * Static helpers that turn second counts, millisecond timestamps and date strings into display
 * text, parse strings back into milliseconds, and find the start of the current year, week or
 * month in the default time zone. Each formatting call builds its own SimpleDateFormat with the
 * default locale, so the methods share no state apart from the public pattern strings that callers
 * may pass in. formatRelativeTime picks a label for a timestamp, such as a time, "yesterday", a
 * weekday or a date, by comparing its calendar fields with the current time.
 */
package com.mirelia.yijiantong.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**默认日期格式**/
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Year, month and day joined by the Chinese characters for each, with no time part.
     */
    public static String chineseDateFormat = "yyyy年MM月dd日";
    /**yyyy-MM-dd格式**/
    public static String dateFormat = "yyyy-MM-dd";
    /**
     * Date plus hours and minutes, without seconds.
     */
    public static String minuteFormat = "yyyy-MM-dd HH:mm";
    /**短日期+时间格式**/
    public static String shortDateTimeFormat = "MM-dd HH:mm:ss";
    /**
     * 将秒转换为 "00:00" 格式
     */
    public static String formatDuration(int duration) {
        // Zero and negative durations both give "00:00".
        if (duration <= 0) {
            return "00:00";
        } else {
            // Under an hour the result is minutes and seconds, e.g. 125 gives minute 2 and second
            // 5, so "02:05".
            int minute = duration / 60;
            if (minute < 60) {
                int second = duration % 60;
                return padZero(minute) + ":" + padZero(second);
            } else {
                int hour = minute / 60;
                // More than 99 hours is capped so the hour field stays two digits, e.g. 360000
                // seconds is 100 hours and returns "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Seconds are what remains after whole hours and minutes, e.g. 3725 gives minute
                // 62, hour 1, minute 2, second 5, so "01:02:05".
                int second = duration - hour * 3600 - minute * 60;
                if (hour > 0)
                    return padZero(hour) + ":" + padZero(minute) + ":" + padZero(second);
                else
                    return padZero(minute) + ":" + padZero(second);
            }
        }
    }

    /**
     * 0-9 的数字前补 "0"
     */
    public static String padZero(int count) {
        // Only 0 to 9 get a leading zero; 7 gives "07", while 10 gives "10" and -3 gives "-3".
        return (count >= 0 && count < 10) ? "0" + Integer.toString(count) : "" + count;
    }

    /**
     * Formats epoch milliseconds in the default time zone; a new SimpleDateFormat is built on each
     * call, so no formatter is shared between threads.
     */
    public static String formatMillis(long millis, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        String date = format.format(new Date(millis));
        return date;
    }
    /**
     * 根据Tiemstamp格式化为指定时间
     * @param value 时间戳(毫秒)
     */
    public static String formatRelativeTime(Long value) {
        // Indexed by DAY_OF_WEEK minus 1, because Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7.
        String[] dayOfWeekArray = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // Kept for a timestamp in another year; for one from today it is replaced with "HH:mm"
        // below.
        String pattern = "yyyy年M月d日 HH:mm";
        try {
            Calendar curCal = Calendar.getInstance();
            Calendar destCal = Calendar.getInstance();
            destCal.setTimeInMillis(value);

            // Within the same year a different month shows month and day; within the same month
            // the label depends on the day difference.
            if(curCal.get(Calendar.YEAR) == destCal.get(Calendar.YEAR)){
                if (curCal.get(Calendar.MONTH) != destCal.get(Calendar.MONTH)) {
                    return formatMillis(value, "M月d日 HH:mm");
                }
                // Today's day of month minus the target's, e.g. today 15 and target 13 gives 2, a
                // weekday label; a later day in this month gives a negative value and falls to
                // default.
                int diff = curCal.get(Calendar.DAY_OF_MONTH) - destCal.get(Calendar.DAY_OF_MONTH);
                switch (diff){
                    case 0:pattern = "HH:mm";
                        break;
                    // A difference of one day shows the "yesterday" prefix with only the time.
                    case 1:return "昨天 "+formatMillis(value,"HH:mm");
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Two to six days back shows the target's weekday name and time.
                        return dayOfWeekArray[destCal.get(Calendar.DAY_OF_WEEK)-1]+" "+formatMillis(value,"HH:mm");
                    default:
                        return formatMillis(value, "M月d日 HH:mm");
                }

            }
            // Reached only for today, with "HH:mm", or for another year, with the full pattern.
            return formatMillis(value, pattern);
        } catch (Exception e) {
            // Any exception raised while building the label is logged and turned into an empty
            // string.
            Log.e("getTimeString", e.getMessage());
            return "";
        }
    }

    /**
     * 转换时间格式
     * oldDateStr 带转换日期字符串
     * sourceFormat 原日期字符串格式
     * destFormat 目标日期格式
     * */
    public static String convertDateFormat(String oldDateStr, String sourceFormat, String destFormat) {
        // A null or empty input returns "" without parsing.
        if(TextUtils.isEmpty(oldDateStr)){
            return "";
        }
        // The string is parsed with sourceFormat and then printed with destFormat, e.g. dateFormat
        // to chineseDateFormat rewrites a yyyy-MM-dd string in the year-month-day character form.
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        Date dateFrom = null;
        String strResult = "";
        try {
            dateFrom = sdf.parse(oldDateStr);
            sdf = new SimpleDateFormat(destFormat);
            strResult = sdf.format(dateFrom);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string is returned unchanged, not as an empty string.
            return oldDateStr;
        }
        return strResult;
    }

    /**
     * 格式化指定日期
     */
    public static String formatDate(Date date, String pattern) {
        // Behaves like formatDateWithPattern; each call uses a new formatter.
        DateFormat format = new SimpleDateFormat(pattern);
        String result = format.format(date);
        return result;
    }

    /**
     * 获取年初日期时间毫秒值
     */
    public static long getYearStartTime() {
        Calendar calendar = Calendar.getInstance();
        // The time of day is first reset to 00:00:00.000 so the result marks the very start of a
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Day 1 of the current year at local midnight.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }
    /**
     * 获取本周一日期时间毫秒值
     */
    public static long getWeekStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Goes to Monday of the current week, with weeks taken to start on Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, a Sunday resolves to the Monday six days before it, not
        // the next day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTimeInMillis();
    }
    /**
     * 获取月初日期时间毫秒值
     */
    public static long getMonthStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // Day 1 of the current month at local midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化指定毫秒值日期为指定日期格式
     */
    public static String formatMillisWithPattern(long millis, String pattern) {
        // Gives the same result as formatMillis for the same arguments.
        DateFormat format = new SimpleDateFormat(pattern);
        String date = format.format(new Date(millis));

        return date;
    }
    /***格式化日期**/
    public static String formatDateWithPattern(Date date, String pattern) {
        // Gives the same result as formatDate for the same arguments.
        DateFormat format = new SimpleDateFormat(pattern);
        String result = format.format(date);
        return result;
    }

    /***解析日期字串为long型毫秒值**/
    public static long parseTime(String dateStr, String pattern) {
        // Returned unchanged when parsing fails, so a failure reads as 0, the epoch start.
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            // A null or unparseable dateStr throws inside the try, and the exception is caught
            // below.
            Date d = sdf.parse(dateStr);
            time = d.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return time;
    }




}
