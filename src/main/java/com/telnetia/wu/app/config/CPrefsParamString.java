/*
 * String setting backed by the shared preferences store; it defaults to an empty string unless
 * another default, possibly null, is given.
 */
package com.telnetia.wu.app.config;

public class CPrefsParamString extends CPrefsParam<String> {

    public CPrefsParamString(String key) {
        this(key, "");
    }

    public CPrefsParamString(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read() {
        this.value = CPrefsHandler.readString(getKey(), getDefaultValue());
    }

    @Override
    public void set(String value) {
        // Listeners run before the cache and the store update, so get() inside a listener still
        // returns the old string.
        valueChanged(this.value, value);
        this.value = value;
        CPrefsHandler.putString(getKey(), getValue());
    }
}
