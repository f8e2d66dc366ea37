/*
 * Millisecond counterpart of the clock helpers, where now, dif and ready work on
 * System.currentTimeMillis, and the Calendar helpers shift the local wall clock to UTC and then
 * three hours ahead of it.
 */
package com.telnetia.commons.util.time;

import java.util.Calendar;

public class JTime {
    public static final int SECOND = 1000;
    public static final int MINUTE = SECOND * 60;
    public static final int HOUR = MINUTE * 60;
    public static final int DAY = HOUR * 24;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long dif(long t) {
        return System.currentTimeMillis() - t;
    }

    public static boolean ready(long interval, long since) {
        return dif(since) > interval;
    }

    public static Calendar getRusTime() {
        Calendar cal = getUTC();
        // Three hours are added to the UTC-shifted calendar.
        cal.add(Calendar.HOUR_OF_DAY, +3);
        return cal;
    }

    public static Calendar getUTC() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        // Integer division keeps only whole hours, so a +5:30 zone is shifted back by 5 hours.
        int offset = zoneOffset / 60 / 60 / 1000;
        cal.add(Calendar.HOUR_OF_DAY, -offset);
        return cal;
    }
}
