package com.telnetia.commons.util.time;

/**
 * Nanosecond units from System.nanoTime, whose values only mean something as differences.
 */
public class NTime {
    public static final long SECOND = 1000000000L;
    public static final long MINUTE = SECOND * 60L;
    public static final long HOUR = MINUTE * 60L;
    public static final long DAY = HOUR * 24L;

    public static long now() {
        return System.nanoTime();
    }

    public static long dif(long t) {
        return System.nanoTime() - t;
    }

    /**
     * True once more than interval nanoseconds have passed since the time since.
     */
    public static boolean ready(long interval, long since) {
        return dif(since) > interval;
    }
}
