/*
 * Float flag whose first set value, 0f or the given one, becomes its reset default.
 */
package com.telnetia.commons.flags;

public class FlagFloat extends Flag<Float> {
    public FlagFloat() {
        set(0f);
    }

    public FlagFloat(Float value) {
        set(value);
    }
}
