/*
 * Integer flag starting at 0 or the given value, which becomes its reset default.
 */
package com.telnetia.commons.flags;

public class FlagInteger extends Flag<Integer> {
    public FlagInteger() {
        set(0);
    }

    public FlagInteger(int value) {
        set(value);
    }
}
