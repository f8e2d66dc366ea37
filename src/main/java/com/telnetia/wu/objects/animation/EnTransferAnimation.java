/*
 * Pulses the looping energy transfer ship animation. While enabled it fades in over 1 s, holds 4 s
 * and fades out over 1 s, and act restarts that cycle 15 s after the last start, as reported by
 * JTime. Disabling cancels the current cycle, fades out over 0.3 s and then hides the actor. The
 * enabled flag guards both enable and disable, so repeated calls change nothing.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class EnTransferAnimation extends ShipAnimation {

    /**
     * Interval between pulse starts; act multiplies it by 1000, so 15 is passed to JTime.ready as
     * 15000.
     */
    private final int FREQUENCY_EACH = 15;
    private float fullAlpha = 1;
    /**
     * Set by enableAnimation each time a pulse starts; act measures the next interval from it.
     */
    private long animStartTime;
    private boolean enabled;

    public EnTransferAnimation() {
        super(new LazyAnimationData(0.032f, "anims/entrans.atlas", Animation.PlayMode.LOOP));
        inTopLayer = true;

        // Alpha starts at zero so the first pulse, started by the enable call below, fades in from
        // nothing.
        getColor().a = 0;
        enable();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!enabled) return;
        // A pulse lasts 6 s, so between pulses the actor sits at zero alpha for about 9 s of each
        // 15 s cycle.
        if (JTime.ready(FREQUENCY_EACH * 1000, animStartTime))
            enableAnimation();
    }

    @Override
    public void enable() {
        if (enabled) return;

        setVisible(true);
        enabled = true;

        enableAnimation();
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

        VisibleAction visible2 = new VisibleAction();
        visible2.setVisible(false);
        sequence.addAction(alpha);
        sequence.addAction(visible2);

        addAction(sequence);
    }

    private void enableAnimation() {
        // Clearing first stops a pending disable fade-out or the previous pulse from fighting the
        // new sequence.
        clearActions();

        animStartTime = JTime.now();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(fullAlpha);
        alpha.setDuration(1f);

        AlphaAction alpha2 = new AlphaAction();
        alpha2.setAlpha(0);
        alpha2.setDuration(1f);

        sequence.addAction(alpha);
        sequence.addAction(new DelayAction(4));
        sequence.addAction(alpha2);

        addAction(sequence);
    }
}
