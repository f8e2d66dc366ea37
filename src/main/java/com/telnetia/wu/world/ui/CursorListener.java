/*
 * Switches the system cursor to a hand when the pointer enters the actor holding this listener,
 * and back to the arrow when it leaves.
 */
package com.telnetia.wu.world.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CursorListener extends ClickListener {
    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        // The cursor is always reset to the arrow, not to whatever cursor was showing before
        // enter.
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
    }
}
