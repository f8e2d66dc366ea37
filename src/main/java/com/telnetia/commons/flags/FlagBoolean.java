/*
 * Boolean flag whose no-argument form starts false and also resets to false.
 */
package com.telnetia.commons.flags;

public class FlagBoolean extends Flag<Boolean> {
    public FlagBoolean(){ super(false); }
    public FlagBoolean(boolean b) {
        super(b);
    }
}
