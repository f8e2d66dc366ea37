/*
 * Formats integers for display as space-grouped digits or as shortened millions and billions.
 */
package com.telnetia.wu.util;

import java.util.Locale;

public class NumberUtils {

    /** @return e.g. 1000 000 -> 1M */
    public static String makeShort(int number) {
        int zeroCount = 0;
        // Counts three-digit groups: 999999 gives 2 and stays delimited, while 1500000 gives 3.
        for (int i = number; i > 0; i /= 1000)
            zeroCount++;

        if (zeroCount < 3) return delimit(number);

        // Scales to the leading group, prints three decimals, then trims trailing zeros and a bare
        // point: 1500000 becomes 1.500, then 1.5M.
        String out = String.format(Locale.US, "%.3f", number / Math.pow(10, (zeroCount - 1) * 3))
                .replaceAll("0*$", "").replaceAll("\\.$", "");
        if (zeroCount == 3) out += "M";
        if (zeroCount == 4) out += "B";
        return out;
    }

    /** Separates digit groups of three with spaces, from right to left. */
    public static String delimit(long number) {
        String out = "";
        String old = number + "";
        for (int i = old.length() - 1; i >= 0; i--) {
            if ((old.length() - i - 1) % 3 == 0 && i != old.length() - 1)
                out = " " + out;
            out = old.charAt(i) + out;
        }
        return out;
    }

}
