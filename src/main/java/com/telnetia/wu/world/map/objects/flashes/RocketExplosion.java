/*
 * A map flash that plays the rocket explosion atlas at 0.03 seconds a frame, scaled to 0.3 and
 * centred on a shot when init runs.
 */
package com.telnetia.wu.world.map.objects.flashes;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.AnimatedMapFlash;
import com.telnetia.wu.world.map.objects.RocketShot;

public class RocketExplosion extends AnimatedMapFlash {
    private final LazyAnimationData animationData;

    {
        // Built once per instance, so repeated init calls reuse the same animation data.
        animationData = new LazyAnimationData(0.03f, "anims/rocketexp.atlas");
    }

    public void init(final RocketShot shot) {
        setAnimation(animationData);
        setScale(0.3f);
        setPosition(shot.getX(), shot.getY(), Align.center);
    }

}
