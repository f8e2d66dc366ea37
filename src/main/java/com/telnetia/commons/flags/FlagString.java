/*
 * String flag starting as an empty string, which also becomes its reset default.
 */
package com.telnetia.commons.flags;

public class FlagString extends Flag<String> {
    public FlagString() {
        set("");
    }
}
