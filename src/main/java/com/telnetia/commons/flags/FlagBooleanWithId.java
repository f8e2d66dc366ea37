/*
 * Boolean flag that also stores the given string identifier in strId.
 */
package com.telnetia.commons.flags;

public class FlagBooleanWithId extends FlagBoolean {
    public FlagBooleanWithId(String id, Boolean value) {
        super(value);
        super.strId = id;
    }
}
