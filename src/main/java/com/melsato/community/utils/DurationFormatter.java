/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds.
 */
package com.melsato.community.utils;

import java.util.Calendar;

public class DurationFormatter {

    public static Calendar calendar;

    static {
        calendar = Calendar.getInstance();
    }

    /**
     * Drops leftover milliseconds and does not wrap hours, e.g. 3,725,000 ms gives 01:02:05 and
     * 100 hours gives 100:00:00.
     */
    public static String formatDuration(long time) {
        time = time / 1000;
        int sencond = (int) (time % 60);
        int min = (int) (time / 60 % 60);
        int hour = (int) (time / 3600);
        return String.format("%02d:%02d:%02d", hour, min, sencond);
    }
}
