/*
 * Integer setting backed by the shared preferences store; it defaults to 0 unless another default
 * is given.
 */
package com.telnetia.wu.app.config;

public class CPrefsParamInt extends CPrefsParam<Integer> {

    public CPrefsParamInt(String key) {
        this(key, 0);
    }

    public CPrefsParamInt(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read() {
        this.value = CPrefsHandler.readInt(getKey(), getDefaultValue());
    }

    @Override
    public void set(Integer value) {
        // Listeners run before the cache and the store update, so they must use newValue rather
        // than get().
        valueChanged(this.value, value);
        this.value = value;
        CPrefsHandler.putInt(getKey(), getValue());
    }
}
