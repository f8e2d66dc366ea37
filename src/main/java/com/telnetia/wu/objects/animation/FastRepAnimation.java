/*
 * Fades the looping fast repair ship animation in and out on request. Enable makes it visible and
 * fades alpha to 1 over 0.5 s; disable fades alpha to 0 over 0.3 s and then hides it. The enabled
 * flag makes repeated calls do nothing, and each call clears running actions first, so a fade in
 * progress is cut off by the opposite one.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class FastRepAnimation extends ShipAnimation {

    boolean enabled;

    public FastRepAnimation() {
        super(new LazyAnimationData(0.03f, "anims/fastrep.atlas", Animation.PlayMode.LOOP));

        // Zero alpha at start means the first enable fades in from nothing.
        getColor().a = 0;
        setScale(0.9f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void enable() {
        if (enabled) return;
        enabled = true;
        setVisible(true);

        clearActions();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1);
        alpha.setDuration(0.5f); sequence.addAction(alpha);
        addAction(sequence);
    }

    @Override
    public void disable() {
        if (!enabled) return;

        enabled = false;
        clearActions();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0);
        alpha.setDuration(0.3f); 

        // Hiding comes after the fade in the sequence, so the actor stays visible until it is
        // fully transparent.
        VisibleAction visible2 = new VisibleAction();
        visible2.setVisible(false);
        sequence.addAction(alpha);
        sequence.addAction(visible2);

        addAction(sequence);
    }
}
