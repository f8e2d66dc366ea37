/*
 * Fades the looping pyramid ship animation, stretched 1.5 times wide and 3 times tall, between
 * transparent and opaque. Enable fades alpha to 1 over 0.5 s, and disable fades it to 0 over 0.5
 * s.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class PyramidAnimation extends ShipAnimation {

    public PyramidAnimation() {
        super(new LazyAnimationData(0.04f, "anims/pyramid.atlas", Animation.PlayMode.LOOP));
        getColor().a = 0;
        setScale(1.5f, 3);
    }

    @Override
    public void enable() {
        // With no enabled flag, each call clears the running fade and starts again from the
        // current alpha. Neither method changes visibility.
        clearActions();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1); 
        alpha.setDuration(0.5f);
        sequence.addAction(alpha);
        addAction(sequence);
    }

    @Override
    public void disable() {
        clearActions();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0);
        alpha.setDuration(0.5f);
        sequence.addAction(alpha);
        addAction(sequence);
    }
}
