/*
 * Makes a bar image from the dot texture tinted UI.SKY_COLOR; one constructor also fixes its
 * height, leaving the width from the texture.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class UIBar extends Image {
    public UIBar(ShapeRenderer sr) {
        this();
    }

    public UIBar(float barheight) {
        this();

        setHeight(barheight);
    }

    public UIBar() {
        super(Assets.getTexture("icons/dot.png"));

        setColor(UI.SKY_COLOR);
    }
}
