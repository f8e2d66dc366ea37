/*
 * Draws an expanding orange shockwave from a single image at a map position and plays the motron
 * explosion sound there. Once the image has loaded, each frame grows its scale by 3 per second.
 * After 1 s, alpha also falls by 0.6 per second, and after 2 s the object removes itself.
 */
package com.telnetia.wu.objects.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.map.objects.MapObject;

public class MotronBombExplosion extends MapObject {

    LazyImage image;
    float time;

    public MotronBombExplosion(int x, int y) {
        setTouchable(Touchable.disabled);
        addActor(image = new LazyImage("motronbomb.png"));
        image.setColor(Color.ORANGE);
        image.getColor().a = 0.6f;
        setSize(300, 300);
        // The group size is set first so the image is sized to, and centred in, the 300 by 300
        // box.
        image.setTargetSize(getWidth(), getHeight());
        image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        setRealPosition(x, y);
        App.sounds.play(SoundsList.MOTRON_EXPLOSION, getPosition());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Timing starts only once the image is loaded, so a slow load delays the effect rather
        // than skipping it. By 2 s the scale has grown by 6 and alpha has dropped from 0.6 to
        // about 0.
        if (image.isLoaded()) {
            image.setScale(image.getScaleX() + 3 * delta);
            if (time > 1) image.getColor().a -= 0.6f * delta;
            time += delta;
            if (time > 2) remove();
        }
    }
}
