/*
 * Persists a GraphicsLevel as its name string and turns it back into a level through
 * GraphicsLevel.byName.
 */
package com.telnetia.wu.app.config;

import com.telnetia.wu.app.graphics.GraphicsLevel;

public class CPrefsParamGraphicsLevel extends CPrefsParam<GraphicsLevel> {

    public CPrefsParamGraphicsLevel(String key) {
        super(key, GraphicsLevel.HIGHEST);
    }

    @Override
    public void read() {
        // No default is passed to the read, so an unset key yields whatever byName returns for
        // libGDX's empty-string default.
        this.value = GraphicsLevel.byName(CPrefsHandler.readString(getKey()));
    }

    @Override
    public void set(GraphicsLevel value) {
        // Listeners fire before the field and the store change, so get() inside a listener still
        // returns the old level.
        valueChanged(this.value, value);
        this.value = value;
        CPrefsHandler.putString(getKey(), getValue().toString());
    }
}
