/*
 * Second-based clock helpers: now() gives Unix time in whole seconds, dif and ready measure
 * elapsed seconds against a stored timestamp, toString turns a second count into a
 * day/hour/minute/second label, and parse reads strings such as "1h30m" back into seconds. dif and
 * ready both read now(), so any timestamp passed to them must also come from now().
 */
package com.telnetia.commons.util.time;

import java.util.Arrays;

public class HTime {
    public static final int SECOND = 1;
    public static final int MINUTE = SECOND * 60;
    public static final int HOUR = MINUTE * 60;

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static long dif(long t) {
        return now() - t;
    }

    /**
     * True once more than interval seconds have passed since the timestamp since.
     */
    public static boolean ready(long interval, long since) {
        return dif(since) > interval;
    }

    /**
     * Each unit is the remainder after the larger units, and zero units are left out, so 90061
     * gives "1d. 1h. 1min. 1sec." while 0 gives an empty string.
     */
    public static String toString(long time) {
        long sec = time % 60;
        long min = time / 60 % 60;
        long h = time / 60 / 60 % 24;
        long d = time / 60 / 60 / 24;
        String out = "";
        if (d > 0)
            out = d + "d.";
        if (h > 0)
            out +=  " " + h + "h.";
        if (min > 0)
            out +=  " " + min + "min.";
        if (sec > 0)
            out +=  " " + sec + "sec.";
        // trim drops the leading space left when the day part is empty.
        return out.trim();
    }

    public static long parse(String timeStr) {
        // The lookbehind/lookahead split keeps each h, m or s as its own element, so "1h30m"
        // becomes ["1","h","30","m"].
        String[] words = timeStr.split(String.format("((?<=%1$s)|(?=%1$s))", "h|m|s"));

        long seconds = 0;

        for (int i = 0; i < words.length; i++) {
            if (words[i].matches("\\d+")) {
                // A number with nothing after it counts as seconds, and any following token other
                // than h or m also gives a factor of 1.
                String type = (i + 1 < words.length) ? words[i + 1] : "s";

                int valueInSeconds = 1;

                if (type.equals("h")) {
                    valueInSeconds = HOUR;
                } else if (type.equals("m")) {
                    valueInSeconds = MINUTE;
                }

                seconds += Integer.valueOf(words[i]) * valueInSeconds;
            }
        }

        System.out.println(Arrays.toString(words));
        System.out.println("Seconds: " + seconds);

        return seconds;
    }
}
