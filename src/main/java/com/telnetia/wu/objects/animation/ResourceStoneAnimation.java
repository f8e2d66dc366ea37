/*
 * Shows a looping resource-stone animation whose atlas is picked by a zero-based index, and fades
 * it in from fully transparent to opaque over half a second.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class ResourceStoneAnimation extends LazyAnimatedImage {
    public ResourceStoneAnimation(int index) {
        // The index is shifted by one, so index 0 loads resource_1.atlas.
        super(new LazyAnimationData(0.04f, "objects/collectables/resources/resource_" + (index + 1) + ".atlas", Animation.PlayMode.LOOP));

        getColor().a = 0;

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1f);
        alpha.setDuration(0.5f);
        addAction(alpha);
    }
}
