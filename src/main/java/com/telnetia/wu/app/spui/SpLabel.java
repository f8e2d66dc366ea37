/*
 * Label that runs UI.refreshLabelSize after every text change made through setText.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telnetia.wu.world.ui.UI;

public class SpLabel extends Label {

    public SpLabel(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public SpLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void setText(CharSequence newText) {
        // The base update comes first, so the helper sees the new text.
        super.setText(newText);
        UI.refreshLabelSize(this);
    }
}
