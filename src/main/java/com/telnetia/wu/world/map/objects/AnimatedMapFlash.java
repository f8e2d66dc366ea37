/*
 * A map object that plays one animation through a child image and removes itself from its parent
 * once that animation reports it has finished; subclasses supply the animation through
 * setAnimation.
 */
package com.telnetia.wu.world.map.objects;

import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class AnimatedMapFlash extends MapObject {

    private LazyAnimatedImage animatedImage;
    {
        animatedImage = new LazyAnimatedImage();
        addActor(animatedImage);
    }



    @Override
    public void act(float delta) {
        super.act(delta);
        if (animatedImage.isAnimationFinished()) {
            remove();
        }
    }

    protected void setAnimation(LazyAnimationData animData) {
        animatedImage.setAnimation(animData);
    }
}
