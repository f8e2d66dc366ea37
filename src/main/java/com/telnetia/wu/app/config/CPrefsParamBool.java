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
        // Listeners see the old value before the field and the store change.
        valueChanged(this.value, value);
        this.value = value;
        CPrefsHandler.putBool(getKey(), getValue());
    }
}
