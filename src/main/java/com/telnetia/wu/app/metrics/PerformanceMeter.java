/*
 * Accumulates the minimum, maximum, sum and count of sampled values and reports them as whole
 * percentages. actionEnd stores the NTime difference since the last actionStart. actionStart
 * records that stored difference divided by 1e9 and by its parameter as a sample, then restarts
 * the clock.
 */
package com.telnetia.wu.app.metrics;

import com.telnetia.commons.util.time.NTime;

public class PerformanceMeter {

    private long actionStartTime;
    private long dif;

    private float min;
    private float max;
    private float sum;
    private int count;
    
    public void actionStart(float parameter){
        actionStartTime = NTime.now();
        put(dif / 1000000000f / parameter);
    }

    public void actionEnd(){
        dif = NTime.dif(actionStartTime);
    }

    public void put(float fps){
        if (fps < min){
            min = fps;
        }
        if (fps > max){
            max = fps;
        }
        sum += fps;
        count++;
    }

    /**
     * The minimum starts at 1 and the maximum at 0, so the first samples inside that range replace
     * them. Call this before sampling, because fresh fields start at 0 and a min of 0 would never
     * drop for positive samples.
     */
    public void flush(){
        min = 1;
        max = 0;
        sum = 0;
        count = 0;
    }

    public float getMin(){
        return min;
    }

    public float getMax(){
        return max;
    }

    public float getAvg(){
        // This is float division, so with no samples since flush, 0 divided by 0 gives NaN.
        return sum / count;
    }

    public int getMinPercent(){
        return toPercent(getMin());
    }

    public int getMaxPercent(){
        return toPercent(getMax());
    }

    public int getAvgPercent(){
        return toPercent(getAvg());
    }

    public String toString(){
        return "Avg: " + getAvgPercent() + "% / Min: " + getMinPercent() + "% / Max: " + getMaxPercent() + "%";
    }

    private int toPercent(float value){
        // Truncates toward zero, e.g. 0.857 becomes 85.
        return (int) (value * 100);
    }


}
