/*
 * Ranks numbered by a shared counter in declaration order, so FIRST to FOURTH get 1 to 4 and
 * ranksCount ends at 4.
 */
package com.telnetia.commons;

public class WarRanks {
    public static int ranksCount = 0;

    public static final int ZERO = 0;
    public static final int FIRST = ++ranksCount;
    public static final int SECOND = ++ranksCount;
    public static final int THIRD = ++ranksCount;
    public static final int FOURTH = ++ranksCount;
}
