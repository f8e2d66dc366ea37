/*
 * Plays the looping nuclear bomb atlas animation at double scale, passing true to the base
 * constructor, as the explosion classes do.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class NuclearBombAnimation extends LazyAnimatedImage {

    public NuclearBombAnimation() {
        super(new LazyAnimationData(0.03f, "anims/nbomb.atlas", Animation.PlayMode.LOOP), true);
        setScale(2);
    }
}
