/*
 * Collects an ordered list of key/value text pairs for an item's description; int values become
 * text, and a repeated key is kept as a separate entry instead of replacing the earlier one.
 */
package com.telnetia.wu.world.ui.cpanel.shop;

import java.util.ArrayList;
import java.util.List;

class Hash {

    List<String[]> items = new ArrayList<>();

    void put(String key, int line) {
        put(key, "" + line);
    }

    void put(String key, String line) {
        String[] item = { key, line };
        items.add(item);
    }

    List<String[]> get() {
        return items;
    }
}
