/*
 * A collectable garbage box holding one centred animation, 80 by 80 on desktop and 100 by 100 on
 * other platforms. Its draw hands the parent this actor's alpha multiplied into parentAlpha, then
 * leaves the batch tinted with this actor's colour.
 */
package com.telnetia.wu.world.map.objects.collectables;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.animation.GarbageBoxAnimation;
import com.telnetia.wu.world.map.objects.CollectableObject;

public class GarbageBox extends CollectableObject {
    private static final int MOBILE_SIZE = 100;
    private static final int DESKTOP_SIZE = 80;

    private GarbageBoxAnimation boxAnimation;

    public GarbageBox() {
        boxAnimation = new GarbageBoxAnimation();
        addActor(boxAnimation);

        // Size has to be set before the animation is positioned, because the centre comes from
        // getWidth and getHeight; on desktop the animation centres at 40,40.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            setSize(DESKTOP_SIZE, DESKTOP_SIZE);
        } else {
            setSize(MOBILE_SIZE, MOBILE_SIZE);
        }

        boxAnimation.setPosition(
                getWidth()/2,
                getHeight()/2,
                Align.center
        );
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, getColor().a * parentAlpha);
        Color color = getColor();
        // After drawing, the batch keeps this actor's RGB at the incoming parentAlpha, and actors
        // drawn later see that colour unless they set their own.
        batch.setColor(color.r, color.g, color.b, parentAlpha);
    }

}
