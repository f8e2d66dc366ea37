/*
 * Holds one mutable value, reports each change to an optional single listener and then to any
 * added listeners, and can be restored to a default. The default is the constructor's value or,
 * failing that, the first non-null value passed to set. Reset replays the default through set, so
 * listeners also fire on reset.
 */
package com.telnetia.commons.flags;

import java.util.ArrayList;

public class Flag<T> {
    public interface OnValueChangeListener<T> {
        void onChange(T oldValue, T newValue);
    }
    protected T data;
    protected int id;
    public String strId;
    protected T defaultValue;
    protected OnValueChangeListener<T> onChangeListener;
    protected ArrayList<OnValueChangeListener<T>> listeners;

    public Flag() {
    }

    public Flag(T initialValue) {
        this.defaultValue = initialValue;
        set(initialValue);
    }

    public T get() {
        return data;
    }

    /**
     * Listeners fire on every call, even when the new value equals the old one.
     */
    public void set(T newValue) {
        if(this.defaultValue == null) this.defaultValue=newValue;
        T oldData = data;
        data = newValue;
        if (onChangeListener != null) {
            onChangeListener.onChange(oldData, newValue);
        }
        if (listeners != null) {
            for (OnValueChangeListener<T> listener : listeners) {
                listener.onChange(oldData, newValue);
            }
        }
    }

    public void reset() {
        set(this.defaultValue);
    }

    public void setOnChangeListener(OnValueChangeListener<T> listener) {
        this.onChangeListener = listener;
    }

    public void addOnChangeListener(OnValueChangeListener<T> listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }
}
