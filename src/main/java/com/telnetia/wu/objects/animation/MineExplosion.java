/*
 * Places a mine explosion at a map position. The atlas animation is added as a child, the mine
 * explosion sound plays at that position, and the object removes itself from the map once the
 * child animation is no longer attached to it.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.MapObject;

public class MineExplosion extends MapObject {

    private LazyAnimatedImage animation;

    public MineExplosion(int x, int y) {
        setRealPosition(x, y);
        // With touch disabled, the effect never takes input meant for the objects beneath it.
        setTouchable(Touchable.disabled);
        animation = new LazyAnimatedImage(new LazyAnimationData(0.04f, "anims/mine_explosion.atlas"), true);
        addActor(animation);
        App.sounds.play(SoundsList.MINE_EXPLOSION, getPosition());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!animation.hasParent()) {
            remove();
        }
    }
}
