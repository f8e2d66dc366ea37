/*
 * Plays the explosion atlas animation at a map point with random variation. Each init call draws a
 * new frame duration, a random rotation and an optional horizontal mirror, so init can be called
 * repeatedly on the same instance.
 */
package com.telnetia.wu.objects.animation;

import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.AnimatedMapFlash;

public class Explosion extends AnimatedMapFlash {

    private final LazyAnimationData animationData;

    public Explosion() {
        animationData = new LazyAnimationData(0.03f, "anims/explosion.atlas");
    }

    public void init(float x, float y) {
        // Frame duration lies between 0.01 and 0.03 s, so each explosion runs at a different
        // speed.
        animationData.setFrameDuration((float) Math.random() * 0.02f + 0.01f);
        setAnimation(animationData);
        setRotation((float) Math.random() * 180 - 90);
        setPosition(x, y);
        if (Math.random() > 0.5) setScaleX(-getScaleX());
    }
}
