/*
 * Base for one persisted setting. It caches the value under a preferences key, subclasses define
 * how read() loads it and how set() stores it, and registered listeners are told about changes.
 */
package com.telnetia.wu.app.config;

import com.badlogic.gdx.utils.Array;

public abstract class CPrefsParam<T> {

    String key;
    T value;
    T valueDefault;

    Array<OnChangeListener<T>> changeListeners;

    public CPrefsParam(String key) {
        this(key, null);
    }

    public CPrefsParam(String key, T defaultValue) {
        this.key = key;
        this.valueDefault = defaultValue;
        // read() runs from the base constructor, before any subclass field initializers, so
        // overrides must only rely on fields set here.
        read();
    }

    public void valueChanged(T old, T newValue) {
        if (changeListeners != null) {
            for (OnChangeListener<T> valueListener : changeListeners) {
                valueListener.onValueChange(old, newValue);
            }
        }
    }

    public abstract void read();

    public abstract void set(T value);


    public T get() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public T getDefaultValue() {
        return valueDefault;
    }

    public void addOnValueChangeListener(OnChangeListener<T> listener) {
        if (changeListeners == null) {
            changeListeners = new Array<>();
        }
        changeListeners.add(listener);
        // A new listener is called at once with the current value as both old and new, so it can
        // apply the present state without waiting for a change.
        listener.onValueChange(value, value);
    }
}
