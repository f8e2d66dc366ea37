/*
 * Touchpad style whose knob is a plain dot drawn at least 30 x 30. No background drawable is set.
 */
package com.telnetia.wu.world.ui.hud.joystick;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telnetia.wu.assets.Assets;

class JoystickStyle extends Touchpad.TouchpadStyle {

    JoystickStyle() {
        this.knob = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("icons/dot.png")));
        knob.setMinHeight(30);
        knob.setMinWidth(30);
    }

}
