/*
 * A checkbox bound to a boolean preference: it starts from the stored value, each click writes the
 * new state back, and then onChange runs so that subclasses can apply the setting at once.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.config.CPrefsParamBool;

class PrefCheckBox extends SCheckBox implements Control {
    PrefCheckBox(CPrefsParamBool param, String text) {
        super(text);
        setChecked(param.get());
        addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                boolean checked = isChecked();
                param.set(checked);
                onChange(checked);
            }
        });
    }
    
    /**
     * Empty hook; anonymous subclasses in TabGraphics override it to apply the change live.
     */
    void onChange(boolean checked) {}
    
}
