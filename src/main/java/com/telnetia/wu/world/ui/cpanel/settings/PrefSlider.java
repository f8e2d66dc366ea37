/*
 * A slider bound to a float preference. The initial value is set before the listener is attached,
 * so loading does not write back or fire onChange. Each later move stores the value, calls the
 * onChange hook and refreshes the percentage text.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.telnetia.wu.app.config.CPrefsParamFloat;

public class PrefSlider extends SSlider implements Control {

    public PrefSlider(CPrefsParamFloat param, String text, float min, float max, float step) {
        super(text, min, max, step);
        setValue(param.get());
        slider.addListener(new ChangeListener() {
            public void changed (ChangeEvent event, Actor actor) {
                float value = getValue();
                param.set(value);
                onChange(value);
                refreshProgressLabel();
            }
        });
    }

    /**
     * Empty hook for subclasses that need to apply the value live.
     */
    void onChange(float value) {}

}
