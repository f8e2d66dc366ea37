/*
 * Turns a count of seconds into remaining-time strings. Each method splits the count into seconds,
 * minutes, hours and days by the same modulo and divide steps, then builds its own format: a colon
 * clock, named units, a clock without seconds, or a coarse premium countdown.
 */
package com.telnetia.wu.util;

import com.telnetia.wu.S;
import com.telnetia.wu.app.App;

public class TimeUtils {

    public static String parseTime(long seconds) {

        // For example, 90061 gives 1 second, 1 minute, 1 hour and 1 day.
        long sec = seconds % 60;
        seconds /= 60;
        long min = seconds % 60;
        seconds /= 60;
        long hours = seconds % 24;
        long days = seconds / 24;

        String remainingTime = "";

        if (days > 0) {
            remainingTime += days + " days";
        }
        // Hours are added only when nonzero, so under an hour only minutes and seconds show.
        if (hours > 0) {
            remainingTime += " " + App.addZerosTo((int) hours, 2) + ":";
        }
        remainingTime += App.addZerosTo((int) min, 2) + ":";
        remainingTime += App.addZerosTo((int) sec, 2);

        return remainingTime;
    }

    public static String parseTimeWithTitles(long seconds) {

        long sec = seconds % 60;
        seconds /= 60;
        long min = seconds % 60;
        seconds /= 60;
        long hours = seconds % 24;
        long days = seconds / 24;

        String remainingTime = "";

        if (days > 0) {
            remainingTime += days + " days";
        }
        if (hours > 0) {
            remainingTime += " " + hours + " " + S.HOURS_SHORT;
        }
        if (min > 0) {
            remainingTime += " " + min + " " + S.MINUTES_SHORT;
        }
        if (sec > 0) {
            remainingTime += " " + sec + " sec";
        }

        // Zero units are skipped and trim removes the leading space, so 3605 shows just hours and
        // seconds and 0 gives an empty string.
        return remainingTime.trim();
    }

    public static String parseTimeToMinutes(long seconds) {

        long sec = seconds % 60;
        seconds /= 60;
        long min = seconds % 60;
        seconds /= 60;
        long hours = seconds % 24;
        long days = seconds / 24;

        String remainingTime = "";

        if (days > 0) {
            remainingTime += days + " days";
        }
        if (hours > 0) {
            remainingTime += " " + App.addZerosTo((int) hours, 2) + ":";
        }
        // Seconds are dropped, not rounded, so 119 seconds shows one minute.
        remainingTime += App.addZerosTo((int) min, 2);

        return remainingTime;
    }

    public static String getPremiumRemainingTime(long timeInSeconds) {

        long sec = timeInSeconds % 60;
        timeInSeconds /= 60;
        long min = timeInSeconds % 60;
        timeInSeconds /= 60;
        long hours = timeInSeconds % 24;
        long days = timeInSeconds / 24;


        if (days > 0) {
            // Any day count shows as days plus one, so 1 day 5 hours reads as 2 days.
            return (days + 1) + " " + S.DAYS;
        }
        else {
            String remainingTime = "";

            if (hours > 0) {
                remainingTime += " " + App.addZerosTo((int) hours, 2) + S.HOURS_SHORT;
            }

            return remainingTime + " " + App.addZerosTo((int) min, 2) + S.MINUTES_SHORT;

        }
    }

}
