/*
 * Base for collectable map items: each fades in over half a second when created, plays a sound and
 * spawns a collecting effect when collected, and on softRemove fades out before removing itself.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.world.ui.CursorListener;

public abstract class CollectableObject extends MapObject {

    int id;

    private CollectingAnimationMapEffect collectingAnim;

    private long lastCollectTime;

    protected CollectableObject() {
        getColor().a = 0;

        AlphaAction alpha = new AlphaAction();
        alpha.setDuration(0.5f);
        alpha.setAlpha(1);
        addAction(alpha);

        addListener(new CursorListener());
    }

    public void collect() {
        // JTime.ready with 1000 and lastCollectTime throttles collect, so rapid repeated calls do
        // not stack sounds and effects.
        if (!JTime.ready(1000, lastCollectTime)) {
            return;
        }

        lastCollectTime = JTime.now();

        // A detached object has nowhere to insert the effect, so it only records the time.
        if (getParent() != null) {
            App.sounds.play(SoundsList.COLLECTING);

            collectingAnim = new CollectingAnimationMapEffect();
            collectingAnim.setPosition(getX() - 3, getY() - 15, Align.bottom);
            // addActorAfter places the effect just above this object in its parent's draw order.
            getParent().addActorAfter(this, collectingAnim);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void softRemove() {
        setTouchable(Touchable.disabled);
        // clearActions stops a still-running fade-in so it cannot work against the fade-out, and
        // touch is disabled so the fading item can't be clicked again.
        clearActions();

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0);
        alpha.setDuration(0.5f);

        addAction(new SequenceAction(alpha, new RemoveActorAction()));
    }
}
