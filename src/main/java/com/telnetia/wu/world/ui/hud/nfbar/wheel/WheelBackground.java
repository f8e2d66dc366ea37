/*
 * Shows one of two stacked images for the wheel's idle or active look. It ignores touches so input
 * reaches the wheel. Its origin is kept at the centre so the wheel's rotation turns it in place.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class WheelBackground extends SpGroup {

    LazyImage bg;
    LazyImage bgActive;

    public WheelBackground() {
        addActor(bg = new LazyImage("hud/wheel_bg.png"));
        addActor(bgActive = new LazyImage("hud/wheel_bg_active.png"));

        setActive(false);

        setTouchable(Touchable.disabled);
    }

    @Override public void setSize(float width, float height) {
        super.setSize(width, height);
        bg.setTargetSize(getWidth(), getHeight());
        bgActive.setTargetSize(getWidth(), getHeight());

        // Origin is set after sizing, so the rotation from setDirection pivots around the current
        // centre.
        setOrigin(Align.center);
    }

    public void setActive(boolean active) {
        bgActive.setVisible(active);
        // Exactly one of the two images is visible at any time.
        bg.setVisible(! active);
    }
}
