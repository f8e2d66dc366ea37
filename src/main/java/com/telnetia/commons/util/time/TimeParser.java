/*
 * parseToSecs splits a string around h, m and s and sums each number times its unit, using HTime's
 * second-based HOUR and MINUTE. It prints the split words and the total before returning the
 * total.
 */
package com.telnetia.commons.util.time;

import java.util.Arrays;

public class TimeParser {

    public static long parseToSecs(String timeStr) {
        String[] words = timeStr.split(String.format("((?<=%1$s)|(?=%1$s))", "h|m|s"));

        long seconds = 0;

        for (int i = 0; i < words.length; i++) {
            if (words[i].matches("\\d+")) {
                // For example, "2m5" splits to ["2","m","5"], giving 2*60 + 5 = 125 seconds.
                String type = (i + 1 < words.length) ? words[i + 1] : "s";

                int valueInSeconds = 1;

                if (type.equals("h")) {
                    valueInSeconds = HTime.HOUR;
                } else if (type.equals("m")) {
                    valueInSeconds = HTime.MINUTE;
                }

                seconds += Integer.valueOf(words[i]) * valueInSeconds;
            }
        }

        System.out.println(Arrays.toString(words));
        System.out.println("Seconds: " + seconds);

        return seconds;
    }
}
