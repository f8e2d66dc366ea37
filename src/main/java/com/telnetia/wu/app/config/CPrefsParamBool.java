package com.telnetia.wu.app.config;

public class CPrefsParamBool extends CPrefsParam<Boolean> {

    public CPrefsParamBool(String key) {
        // A boolean param given only a key defaults to true.
        this(key, true);
    }

    public CPrefsParamBool(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read() {
        this.value = CPrefsHandler.readBool(getKey(), getDefaultValue());
    }

    @Override
    public void set(Boolean value) {
        Boolean old = this.value;
        this.value = value;
        CPrefsHandler.putBool(getKey(), getValue());
        // Listeners run once the new value is cached and stored, so they can read it back.
        valueChanged(old, value);
    }
}
