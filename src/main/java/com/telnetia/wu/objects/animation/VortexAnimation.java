/*
 * Plays a one-shot vortex ship animation. enable() restarts it, shows it and hides it again after
 * one second. disable() fades it out over half a second and then removes it from its parent. Both
 * calls clear pending actions first, so a disable during the one-second delay cancels the
 * scheduled hide.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class VortexAnimation extends ShipAnimation {
    public VortexAnimation() {
        super(new LazyAnimationData(0.032f, "anims/vortex.atlas", Animation.PlayMode.NORMAL));
    }

    @Override
    public void enable() {
        clearActions();
        reset();
        setVisible(true);

        SequenceAction seq = new SequenceAction();
        // The hide fires after a fixed second, whatever the animation's own frame count at 0.032 s
        // per frame.
        seq.addAction(new DelayAction(1f));
        seq.addAction(new VisibleAction(){{setVisible(false);}});
        addAction(seq);
    }

    @Override
    public void disable() {
        clearActions();

        SequenceAction seq = new SequenceAction();
        AlphaAction alpha   = new AlphaAction(); { alpha.setAlpha(0f); alpha.setDuration(0.5f); };
        // This detaches the actor from its parent, so after disable() the vortex is no longer
        // drawn until it is added back.
        RemoveActorAction remove = new RemoveActorAction();
        seq.addAction(alpha);
        seq.addAction(remove);

        addAction(seq);
    }
}
