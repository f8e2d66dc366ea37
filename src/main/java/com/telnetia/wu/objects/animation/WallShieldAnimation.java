/*
 * Shows a looping shield ship animation in the top layer that fades in on enable() and fades out
 * and then hides on disable(). The enabled flag turns a repeated call in the same direction into a
 * no-op, so a second enable() does not restart the fade. Each call clears queued actions, so an
 * opposite fade that is still running is cut off.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class WallShieldAnimation extends ShipAnimation {
    /**
     * Holds the requested state, not the current alpha; it flips at once while the fade is still
     * running.
     */
    boolean enabled;
    /**
     * Target alpha of the fade-in.
     */
    private float fullAlpha = 1f;

    public WallShieldAnimation() {
        super(new LazyAnimationData(0.033f, "anims/wallshield.atlas", Animation.PlayMode.LOOP));
        inTopLayer = true;

        // Starts transparent so nothing shows until enable() runs.
        getColor().a = 0;
        setScale(1.2f);
    }

    @Override
    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;

        setVisible(true);
        clearActions();

        Color color = getColor();
        // Alpha is forced to 0 so the fade-in always starts from transparent, even after an
        // interrupted fade-out.
        setColor(color.r, color.g, color.b, 0);

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(fullAlpha);
        alpha.setDuration(0.5f);

        addAction(alpha);
    }

    @Override
    public void disable() {
        if (!enabled) {
            return;
        }

        enabled = false;

        clearActions();

        SequenceAction seq = new SequenceAction();
        AlphaAction alpha   = new AlphaAction(); { alpha.setAlpha(0f); alpha.setDuration(0.5f); };
        VisibleAction visible = new VisibleAction();
        visible.setVisible(false);

        seq.addAction(alpha);
        seq.addAction(visible);

        addAction(seq);
    }

}
