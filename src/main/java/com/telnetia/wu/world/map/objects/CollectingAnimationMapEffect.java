/*
 * A non-touchable collecting effect: a looping atlas animation squashed to half height, faded in
 * over 0.2 s, held for 1 s, faded out over 0.5 s and then removed from its parent.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class CollectingAnimationMapEffect extends MapObject {


    private LazyAnimatedImage animation;

    public CollectingAnimationMapEffect() {

        setTouchable(Touchable.disabled);


        // The anonymous subclass hooks setup so this group is sized only once the lazily loaded
        // animation knows its own size.
        animation = new LazyAnimatedImage(new LazyAnimationData(0.033f, "anims/collecting.atlas", Animation.PlayMode.LOOP)) {
            @Override
            public void setup() {
                super.setup();
                CollectingAnimationMapEffect.this.setup();
            }
        };
        addActor(animation);

        setScaleY(0.5f);

        getColor().a = 0;

        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(1);
        alpha.setDuration(0.2f);

        AlphaAction alpha2 = new AlphaAction();
        alpha2.setDuration(0.5f);
        alpha2.setAlpha(0);

        addAction(new SequenceAction(alpha, new DelayAction(1), alpha2, new RemoveActorAction()));
    }

    private void setup() {
        setSize(animation.getWidth(), animation.getHeight());
        animation.setPosition(0, 0, Align.bottomLeft);
        // The caller placed this effect with Align.bottom while its size was still zero, so the
        // stored x is the intended bottom centre; re-anchoring shifts it left by half the new
        // width, e.g. x 100 with width 40 becomes 80.
        setPosition(getX(Align.bottomLeft), getY(Align.bottom), Align.bottom);
    }

}
