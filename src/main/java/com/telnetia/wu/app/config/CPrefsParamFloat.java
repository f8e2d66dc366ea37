package com.telnetia.wu.app.config;

public class CPrefsParamFloat extends CPrefsParam<Float> {

    public CPrefsParamFloat(String key) {
        // A float param given only a key defaults to 0.
        this(key, 0f);
    }

    public CPrefsParamFloat(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read() {
        this.value = CPrefsHandler.readFloat(getKey(), getDefaultValue());
    }

    @Override
    public void set(Float value) {
        Float old = this.value;
        this.value = value;
        CPrefsHandler.putFloat(getKey(), getValue());
        // Listeners run once the new value is cached and stored, so they can read it back.
        valueChanged(old, value);
    }
}
