/*
 * Keeps one current integer per type and calls that type's listeners when change stores a
 * different value. Both public methods create the list on first use and find entries by a linear
 * search on type. Adding a listener creates an entry at value 0, while the first change of an
 * unknown type stores its value without any callback.
 */
package com.telnetia.wu.util;

import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.TypeValueTuple;

import java.util.ArrayList;

/** Class that can monitor values and notify listeners about changes. */
public class AmountChangeListener {

    Array<Item> items;

    /** Add listener for specific item type change. */
    public void addChangeListener(int type, OnValueChangeListener l) {
        if (items == null) items = new Array<>();

        Item item = getItem(type);
        if (item == null) {
            // Starting at 0 means a later change to any nonzero value fires with old value 0,
            // while a change to 0 fires nothing.
            item = new Item(type, 0);
            items.add(item);
        }

        item.addListener(l);
    }

    /** Change value. */
    public void change(int type, int newValue) {
        if (items == null) items = new Array<>();

        Item item = getItem(type);
        if (item == null) {
            item = new Item(type, newValue);
            items.add(item);
        } else if (item.getValue() != newValue) {
            // Listeners run before setValue, so during a callback the stored value is still the
            // old one.
            item.submitChange(item.getValue(), newValue);
            item.setValue(newValue);
        }
    }

    Item getItem(int type) {
        for (Item item : items) {
            if (item.getType() == type)
                return item;
        }

        return null;
    }

    static class Item extends TypeValueTuple<Integer, Integer> {

        ArrayList<OnValueChangeListener> listeners;

        public Item(Integer type, Integer value) {
            super(type, value);
        }

        void submitChange(int oldValue, int newValue) {
            if (listeners == null) return;
            for (OnValueChangeListener l : listeners)
                l.onChange(oldValue, newValue);
        }

        void addListener(OnValueChangeListener l) {
            if (listeners == null) listeners = new ArrayList<>();
            listeners.add(l);
        }

    }

    public interface OnValueChangeListener {
        void onChange(Integer oldValue, Integer newValue);
    }

}
