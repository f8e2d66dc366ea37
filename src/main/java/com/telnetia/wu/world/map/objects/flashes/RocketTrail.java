/*
 * A smoke puff for a rocket shot. init picks one of three smoke atlases by shot type, sets scale
 * 0.5 and alpha 0.3, and places the puff near the shot's centre. It then gives the puff a random
 * spin and starts a non-looping animation.
 */
package com.telnetia.wu.world.map.objects.flashes;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.AnimatedMapFlash;
import com.telnetia.wu.world.map.objects.RocketShot;

public class RocketTrail extends AnimatedMapFlash {
    public RocketTrail() {}

    public void init(final RocketShot shot) {

        String animString;
        // Types 3 and 2 get their own smoke, and every other type falls back to smoke1.
        if (shot.getType() == 3) animString = "anims/smoke3.atlas";
        else if (shot.getType() == 2) animString = "anims/smoke2.atlas";
        else animString = "anims/smoke1.atlas";
        final LazyAnimationData animationData = new LazyAnimationData(
                0.05f, animString, Animation.PlayMode.NORMAL);

        setScale(0.5f);
        getColor().a = 0.3f;

        // Offset behind the trail's own rotation by half its height
        float shotBack = getRotation() * MathUtils.degreesToRadians;
        float shotBackHeight = -getHeight()/2;
        float x = -shotBackHeight * (float) Math.sin(shotBack);
        float y = shotBackHeight * (float) Math.cos(shotBack);

        setPosition(x + shot.getX(Align.center),
                y + shot.getY(Align.center), Align.center);

        setOrigin(Align.center);
        // This runs after the offset is computed, so the random angle affects only how the puff
        // looks, not where it sits.
        setRotation((float) Math.random() * 360);

        setAnimation(animationData);
    }

}
