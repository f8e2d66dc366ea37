/*
 * Long flag starting at 0L or the given value, which becomes its reset default.
 */
package com.telnetia.commons.flags;

public class FlagLong extends Flag<Long> {
    public FlagLong() {
        set(0L);
    }

    public FlagLong(Long value) {
        set(value);
    }
}
