/*
 * Turns epoch times into display strings and provides a shared debounce check. Some methods take
 * milliseconds, while others take seconds and multiply by 1000. Each call builds its own
 * SimpleDateFormat, and times are shown in the default time zone. isRapidRepeat keeps one static
 * timestamp that every caller shares.
 */
package com.melsato.community.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Millisecond time of the previous isRapidRepeat call. It starts at 0, so the first call is
     * not treated as a repeat.
     */
    private static long lastCheckTime;
    /**
     * Calls less than 800 ms after the previous call count as repeats.
     */
    private static long minRepeatIntervalMs=800l;

    public static String getTodayDate(){
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String dateStr = formatter.format(new Date(System.currentTimeMillis()));
            return dateStr;
        }catch (Exception e){
            return "";
        }
    }
    public static String formatDateMinute(Long timeMs){
        // A null argument means the current time.
        if (timeMs==null){
            timeMs=System.currentTimeMillis();
        }
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr=sdf.format(new Date(timeMs));
            return  dateStr;
        }catch (Exception e){
            return "";
        }
    }
    public static String formatYearMonthCn(Long timeMs) {
        if (timeMs == null) timeMs = System.currentTimeMillis();
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            return sdf.format(new Date(timeMs));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 秒级时间戳 → "时:分:秒"
     * 注意：按「系统默认时区」显示
     */
    public static String formatClockSeconds(long epochSecond) {
        // Converts seconds to milliseconds: 3600 becomes 3,600,000 ms, one hour after the epoch in
        // the default time zone.
        java.util.Date d = new java.util.Date(epochSecond * 1000L);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm:ss");

        return sdf.format(d);
    }
    public static String formatHourMinuteOfSeconds(long epochSecond) {
        java.util.Date d = new java.util.Date(epochSecond * 1000L);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm");
        return sdf.format(d);
    }
    public static String formatHourMinuteOfSecondsShort(long epochSecond) {
        // Gives the same result as formatHourMinuteOfSeconds and is used by formatMessageTime.
        return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(epochSecond * 1000L));
    }
    public static String formatDateMillis(long msSinceEpoch) {
        try {
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
            return sdf.format(new java.util.Date(msSinceEpoch));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatYearMonth(Long timeMs) {
        if (timeMs == null){
            timeMs = System.currentTimeMillis();
        }
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            return sdf.format(new Date(timeMs));
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取当前毫秒时间戳 */
    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 格式化毫秒时间戳为完整日期时间字符串
     * @param epochMillis 毫秒时间戳
     * @return 格式化后的时间字符串，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatFullDateTime(long epochMillis) {
        // 将毫秒时间戳转换为 Date
        java.util.Date date = new java.util.Date(epochMillis);

        // 使用 SimpleDateFormat 指定格式
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 返回格式化字符串
        return sdf.format(date);
    }

    public static String formatSmartTime(Long timeMs){
        // The Long is unboxed for formatMessageTime(long), so unlike the other Long helpers a null
        // here is not replaced by the current time and unboxing it throws NullPointerException.
        return  formatMessageTime(timeMs);
    }


    /**
     * 格式化传入的时间戳，计算距离现在的时间差
     * timestamp 秒级时间戳
     */
    public static String formatTimeAgo(long timestamp) {
        // The argument is in seconds, so it is scaled to milliseconds before the difference is
        // taken.
        Date date = new Date(timestamp * 1000);
        Date cur = new Date();
        long diff = cur.getTime() - date.getTime();
        // A year is counted as 12 × 31 = 372 days and a month as 31 days, so a 45-day gap gives
        // 1个月前. Every test is strictly greater: a gap of exactly 24 hours fails the day test and
        // gives 24个小时前.
        if (diff > 12 * 31 * 24 * 60 * 60 * 1000L) {
            return  (diff / (12 * 31 * 24 * 60 * 60 * 1000L)) + "年前";
        }
        if (diff > 31 * 24 * 60 * 60 * 1000L) {
            return (diff / (31 * 24 * 60 * 60 * 1000L)) + "个月前";
        }
        if (diff > 24 * 60 * 60 * 1000L) {
            return (diff / (24 * 60 * 60 * 1000L)) + "天前";
        }
        if (diff > 60 * 60 * 1000L) {
            return (diff / (60 * 60 * 1000L)) + "个小时前";
        }
        if (diff > 60 * 1000L) {
            return (diff / (60 * 1000L)) + "分钟前";
        }
        // Reached for gaps of one minute or less, including times in the future.
        return "刚刚";
    }

    /*
    格式化同聊明细消息时间
    * */
    public static String formatMessageTime(long time) {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Subtracts only the elapsed hours, minutes and seconds, so the milliseconds remain: at
        // 09:30:15.500 this gives 00:00:00.500 of today.
        long todaytime = now - ((date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000);  // 今天凌晨的时间戳
        if (time >= todaytime) {        // 是今天的消息
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            String datetime ;
            // AM or PM is taken from the message time, but the appended clock is 24-hour, so 15:05
            // becomes "下午 15:05".
            if (c.get(Calendar.AM_PM) == Calendar.AM) {  // 上午
                datetime = "上午 ";
            } else {                                    // 下午
                datetime = "下午 ";
            }
            return datetime+formatHourMinuteOfSecondsShort(time/1000l);
        }
        // Covers the 24 hours before today's start.
        if (time >= todaytime - 24 * 60 * 60 * 1000) {   // 昨天的消息
            return "昨天 " + formatHourMinuteOfSecondsShort(time/1000l);
        }
        return  new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }


    // 屏蔽短时间重复
    public static boolean isRapidRepeat() {
        // The comparison uses the old value, and every call then updates it. Taps 500 ms apart
        // therefore all count as repeats, however long the run lasts.
        boolean isRapidRepeat = (System.currentTimeMillis() - lastCheckTime) < minRepeatIntervalMs;
        lastCheckTime=System.currentTimeMillis();
        return isRapidRepeat;
    }
}
