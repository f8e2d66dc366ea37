/*
 * A label whose alpha rises and falls each frame between zero and an upper level, so it pulses
 * slowly.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Simply adds a 'Flashing' property to the label
 */
public class FlashingMutedLabel extends Label{
    boolean revA;
    float upAlphaLevel = 0.7f;

    public FlashingMutedLabel(String text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Alpha moves by delta/5 each frame, so going from 0 to the default 0.7 takes about 3.5
        // seconds.
        getColor().a += (revA ? 1 : -1)*delta/5;
        // Overshooting either bound clamps alpha to that bound and reverses the direction.
        if(getColor().a > upAlphaLevel){
            getColor().a = upAlphaLevel;
            revA = !revA;
        }
        else if(getColor().a < 0){
            getColor().a = 0;
            revA = !revA;
        }
    }

    public void setUpperAlphaLevel(float upAlphaLevel){
        this.upAlphaLevel = upAlphaLevel;
    }
}
