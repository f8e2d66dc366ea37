/*
 * Float flag that also stores the given string identifier in strId.
 */
package com.telnetia.commons.flags;

public class FlagFloatWithId extends FlagFloat {
    public FlagFloatWithId(String id, Float value) {
        super(value);
        super.strId = id;
    }
}
