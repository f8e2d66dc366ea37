/*
 * Shows the looping radiation ship animation. Enable snaps alpha to 0 and fades it up to 0.7 over
 * 0.5 s. Disable fades alpha to 0 over 0.5 s and then removes the actor from its parent.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class RadiationAnimation extends ShipAnimation {

    public RadiationAnimation() {
        super(new LazyAnimationData(0.03f, "anims/radiation.atlas", Animation.PlayMode.LOOP));
    }

    @Override
    public void enable() {
        clearActions();

        // Because alpha is reset on each enable, a repeated call restarts the fade from zero even
        // when the actor is already showing.
        Color c = getColor();
        setColor(c.r, c.g, c.b, 0);

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0.7f);
        alpha.setDuration(0.5f);
        addAction(alpha);
    }

    @Override
    public void disable() {
        clearActions();
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0);
        alpha.setDuration(0.5f);
        // After disable the actor is detached, so the owner must add it back before a later enable
        // shows anything.
        RemoveAction remove = new RemoveAction();

        sequence.addAction(alpha);
        sequence.addAction(remove);

        addAction(sequence);
    }
}
