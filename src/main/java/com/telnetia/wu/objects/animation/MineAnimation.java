/*
 * Shows a resource animation, chosen by a zero-based index and played back and forth in ping-pong
 * mode, and fades it in from zero alpha over 0.5 s.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class MineAnimation extends LazyAnimatedImage {

    public MineAnimation(int index) {
        // Atlas files are numbered from one: index 0 loads resource_1.atlas, index 2 loads
        // resource_3.atlas.
        super(new LazyAnimationData(0.04f,
                "objects/collectables/resources/resource_" + (index + 1) + ".atlas", Animation.PlayMode.LOOP_PINGPONG));
        getColor().a = 0;

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1);
        alpha.setDuration(0.5f);
        addAction(alpha);
    }
}
