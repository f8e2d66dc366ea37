/*
 * Maps int keys to long times in a list searched linearly. set updates an existing record or
 * appends a new one, so each key appears once, and get returns 0 for a key never set.
 */
package com.telnetia.commons.util.time;

import java.util.ArrayList;
import java.util.List;

public class TimesHandler {
    List<TimeRecord> records = new ArrayList<>();

    /**
     * A null time fails unboxing with a NullPointerException.
     */
    public void set(int key, Long time) {
        TimeRecord rec = getRecord(key);
        if (rec == null) {
            rec = new TimeRecord();
            rec.id = key;
            rec.time = time;
            records.add(rec);
        } else {
            rec.time = time;
        }
    }

    /**
     * Returns the first record whose id equals key, or null.
     */
    public TimeRecord getRecord(int key) {
        for (TimeRecord rec : records) {
            if (rec.id == key) {
                return rec;
            }
        }
        return null;
    }

    public Long get(int key) {
        TimeRecord rec = getRecord(key);
        if(rec != null) {
            return rec.time;
        }
        return 0L;
    }

    class TimeRecord {
        int id;
        long time;
    }
}
