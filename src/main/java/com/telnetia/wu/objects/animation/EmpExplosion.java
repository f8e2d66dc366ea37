/*
 * Places an EMP blast at a map position and plays the EMP sound there. The emp atlas animation is
 * added as a child, while the whole group fades in to 0.8 alpha, holds, then fades out. Each act
 * call checks whether the child animation is still attached, and once it is not, this object
 * removes itself from the map.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.MapObject;

public class EmpExplosion extends MapObject {

    private LazyAnimatedImage animation;

    public EmpExplosion(int x, int y) {
        setRealPosition(x, y);
        setTouchable(Touchable.disabled);
        animation = new LazyAnimatedImage(new LazyAnimationData(0.03f, "anims/emp.atlas"), true);
        animation.setScale(1.5f);
        addActor(animation);

        Color c = getColor();
        setColor(c.r, c.g, c.b, 0);
        // Timeline: 0.4 s fade up to 0.8, 0.3 s hold, then 0.5 s fade to 0, 1.2 s in all. After
        // that the group stays at zero alpha until the child animation is detached.
        SequenceAction sequence = new SequenceAction();
        AlphaAction alpha = new AlphaAction();
        alpha.setAlpha(0.8f);
        alpha.setDuration(0.4f);
        AlphaAction alpha2 = new AlphaAction();
        alpha2.setDuration(0.5f);
        alpha2.setAlpha(0);
        sequence.addAction(alpha);
        sequence.addAction(new DelayAction(0.3f));
        sequence.addAction(alpha2);
        addAction(sequence);
        App.sounds.play(SoundsList.EMP, getPosition());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Ties this wrapper's lifetime to the child: whatever detaches the animation also ends the
        // explosion.
        if (!animation.hasParent()) {
            remove();
        }
    }
}
