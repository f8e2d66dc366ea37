/*
 * Plays a one-shot teleport animation at double scale: activate() shows it and restarts it, and
 * act() hides it again once the non-looping animation has run to its end.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class TeleportAnimation extends LazyAnimatedImage {

    public TeleportAnimation() {
        super(new LazyAnimationData(0.02f, "anims/teleport.atlas", Animation.PlayMode.NORMAL));

        setPosition(0, (int) -3f);
        setScale(2);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The end is only checked once the animation data is loaded, so an unloaded animation
        // stays visible.
        if (isVisible() && isLoaded()) {
            if (animationData.isAnimationFinished(stateTime)) {
                setVisible(false);
            }
        }
    }

    public void activate() {
        setVisible(true);
        reset();
    }
}
