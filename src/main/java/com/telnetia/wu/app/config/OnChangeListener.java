/*
 * Callback that receives a setting's previous and new value when a CPrefsParam changes or when the
 * listener is registered.
 */
package com.telnetia.wu.app.config;

public interface OnChangeListener<G> {
    void onValueChange(G old, G newValue);
}
