package com.telnetia.wu.util;

import com.telnetia.commons.TypeValueTuple;
import com.telnetia.commons.equip.ExtensionState;

import java.util.ArrayList;

/** Class that can monitor extension states and notify listeners about changes. */
public class ExtensionStateChangeListener {

    ArrayList<ExtensionListeners> items;

    /** Set listener that will be notified on state changes of specified extension type. */
    public void addListener(int type, OnValueChangeListener l) {
        if (items == null) items = new ArrayList<>();

        ExtensionListeners i = getItem(type);
        if (i == null) {
            // The stored state stays null until the first change arrives.
            i = new ExtensionListeners(type, null);
            items.add(i);
        }

        i.addListener(l);
    }

    /** Change value. */
    public void change(ExtensionState state) {
        if (items == null) items = new ArrayList<>();

        ExtensionListeners item = getItem(state.extType);
        if (item == null) {
            // The first state for an unseen type is stored without notifying anyone.
            item = new ExtensionListeners(state.extType, state);
            items.add(item);
        } else {
            // Unlike AmountChangeListener, every state is passed on, even one equal to the stored
            // state.
            item.submitChange(state);
        }
    }

    ExtensionListeners getItem(int type) {
        for (ExtensionListeners it : items) {
            if (it.getType() == type)
                return it;
        }

        return null;
    }

    /** For the specified item we store its current state and a list of listeners. */
    private static class ExtensionListeners extends TypeValueTuple<Integer, ExtensionState> {
        ArrayList<OnValueChangeListener> listeners;

        public ExtensionListeners(Integer type, ExtensionState state) {
            super(type, state);
        }

        void submitChange(final ExtensionState state) {
            // Without listeners the incoming state is not stored either, so an item created by
            // change keeps its first state.
            if (listeners == null) return;
            // The state is stored before listeners run.
            setValue(state);
            for (OnValueChangeListener l : listeners)
                l.onChange(state);
        }

        void addListener(OnValueChangeListener l) {
            if (listeners == null) listeners = new ArrayList<>();
            listeners.add(l);
        }

    }

    public interface OnValueChangeListener {
        void onChange(ExtensionState state);
    }

}
