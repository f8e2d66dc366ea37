/*
 * Shows the looping cargo box atlas animation, starting fully transparent and fading to full
 * opacity over half a second once it is on the stage and acting.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class GarbageBoxAnimation extends LazyAnimatedImage {

    public GarbageBoxAnimation() {
        super(new LazyAnimationData(0.03f, "objects/collectables/cargo.atlas", Animation.PlayMode.LOOP));
        setScale(1);

        // Only alpha is zeroed, so any tint already set on the actor is kept.
        Color color = getColor();
        setColor(color.r, color.g, color.b, 0);

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1);
        alpha.setDuration(0.5f);
        addAction(alpha);
    }
}
