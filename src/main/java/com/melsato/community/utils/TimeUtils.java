/*
 * Date helpers for display: a relative Chinese "ago" label and formatting of Unix-second,
 * millisecond and pattern-based timestamps with the default locale and time zone.
 */
package com.melsato.community.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Picks the largest unit whose threshold diff strictly exceeds and floors to it; the month
     * unit is 31 days and the year unit 12 such months. Example: 90,000,000 ms (25 hours) gives
     * "1天前"; a minute or less, or a future date, gives "刚刚".
     */
    public static String getTimeAgo(Date createDate) {
        if (createDate == null) {
            return null;
        }
        Date currentDate = new Date();
        long diff = currentDate.getTime() - createDate.getTime();
        String result = "刚刚";
        if (diff > 32140800000L) {
            result = (diff / 32140800000L) + "年前";
        } else if (diff > 2678400000L) {
            result = (diff / 2678400000L) + "月前";
        } else if (diff > 86400000L) {
            result = (diff / 86400000L) + "天前";
        } else if (diff > 3600000L) {
            result = (diff / 3600000L) + "小时前";
        } else if (diff > 60000L) {
            result = (diff / 60000L) + "分钟前";
        }
        return result;
    }

    /**
     * Treats the string as seconds since the epoch, so "86400" formats as 1970-01-02 in a UTC
     * zone; a non-numeric string throws NumberFormatException.
     */
    public static String formatUnixTime(String utime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long.valueOf(utime);
        long lt = Long.valueOf(utime);
        return simpleDateFormat.format(new Date(lt * 1000L));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Unlike formatUnixTime this takes milliseconds; null gives an empty string.
     */
    public static String formatDateString(String timestamp) {
        if (timestamp == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lt = Long.valueOf(timestamp);
        return sdf.format(new Date(lt));
    }
}
