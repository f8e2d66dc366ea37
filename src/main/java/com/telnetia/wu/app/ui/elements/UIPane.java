/*
 * Stretchable tinted dot image: UI.SKY_COLOR by default, or the given color, which replaces that
 * default tint after construction.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class UIPane extends Image {
    public UIPane() {
        super(Assets.getTexture("icons/dot.png"));

        setColor(UI.SKY_COLOR);
    }

    public UIPane(Color color) {
        this();

        setColor(color);
    }
}
