/*
 * A collectable resource stone shown as a centred animation built from the given type. Hovering
 * switches the system cursor to a hand, and leaving sets it back to the arrow. Its draw multiplies
 * this actor's alpha into parentAlpha for the parent draw and then tints the batch with this
 * actor's colour at parentAlpha.
 */
package com.telnetia.wu.world.map.objects.collectables;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.animation.ResourceStoneAnimation;
import com.telnetia.wu.world.map.objects.CollectableObject;

public class ResourceBox extends CollectableObject {
    private static final int MOBILE_SIZE = 64;
    /**
     * Both constants are 64, so the platform check in the constructor produces the same 64 by 64
     * size on every platform.
     */
    private static final int DESKTOP_SIZE = 64;

    private ResourceStoneAnimation boxAnimation;

    public ResourceBox(int type) {
        // The type goes straight to the animation and is not kept on the box.
        boxAnimation = new ResourceStoneAnimation(type);
        addActor(boxAnimation);

        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            setSize(DESKTOP_SIZE, DESKTOP_SIZE);
        } else {
            setSize(MOBILE_SIZE, MOBILE_SIZE);
        }

        // The size is already set at this point, so the animation centres at 32,32.
        boxAnimation.setPosition(
                getWidth()/2,
                getHeight()/2,
                Align.center
        );

        // clicked is not overridden, so this listener only swaps the cursor on enter and exit.
        addListener(new ClickListener(){
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Leaving always sets the arrow, not whatever cursor was showing before enter.
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, getColor().a * parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, parentAlpha);
    }

}
