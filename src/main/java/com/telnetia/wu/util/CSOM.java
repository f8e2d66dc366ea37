/*
 * Builds a string of items and values joined by fixed separators, and splits such a string back
 * into a table of strings.
 */
package com.telnetia.wu.util;

public class CSOM {
    public static final String ITEM_SEP = "&#";
    public static final String VAL_SEP = "=%";

    StringBuilder sb = new StringBuilder();

    public void putItem(Object... value) {
        putValue(value);
        nextItem();
    }

    /**
     * Every value, the last included, is followed by VAL_SEP, so putItem("a", 1) appends a=%1=%&#.
     */
    public void putValue(Object... value) {
        for (int i = 0; i < value.length; i++) {
            sb.append(value[i]);

            nextValue();
        }
    }

    public void nextItem() {
        sb.append(ITEM_SEP);
    }

    public void nextValue() {
        sb.append(VAL_SEP);
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    public static String[][] parse(String data) {
        // split drops trailing empty strings, so trailing separators add no empty entries.
        String[] items = data.split(ITEM_SEP);
        String[][] values = new String[items.length][];
        for (int i = 0; i < items.length; i++) {
            values[i] = items[i].split(VAL_SEP);
        }

        return values;
    }
}
