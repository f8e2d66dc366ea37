/*
 * Millisecond stopwatch where start() stamps both the total start and the last tick, tick()
 * returns the span since the previous tick and resets it, and end() reports the time since start
 * without stopping anything. With the no-argument constructor both fields stay 0 until start(), so
 * readings equal the full epoch time.
 */
package com.telnetia.commons.util.time;

public class TimeCounter {
    private long startTime;
    private long lastTick;

    public TimeCounter() {
    }

    public TimeCounter(boolean start) {
        start();
    }

    public void start() {
        startTime = System.currentTimeMillis();
        lastTick = System.currentTimeMillis();
    }

    public long tick() {
        long dif = getTickTime();
        // The span is read before lastTick is reset so it covers the time up to this call.
        lastTick = System.currentTimeMillis();
        return dif;
    }

    /**
     * Returns the time since last tick.
     */
    public long getTickTime() {
        return System.currentTimeMillis() - lastTick;
    }

    public long end() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public String toString() {
        // Only reads the clock and changes neither field.
        return "Tick: " + getTickTime() + "msc Total: " + end() + "msc";
    }
}
