/*
 * Scroll pane styled from the uiskin.json skin that takes mouse-wheel scroll focus while the
 * pointer is over it. Its scroll bars never fade. A listener grabs focus on pointer enter and
 * gives it back on exit.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;

public class SpScrollPane extends ScrollPane {

    public SpScrollPane(Actor widget) {
        super(widget, Assets.getSkin("uiskin.json"));
        // Scroll bars stay visible instead of fading out when idle.
        setFadeScrollBars(false);
        addListener(new CursorListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Focus is taken on hover, without a click, and only while the pane is attached to
                // a stage.
                if(getStage() != null)
                    getStage().setScrollFocus(SpScrollPane.this);
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.exit(event, x, y, pointer, fromActor);
                if(getStage() != null) {
                    // Focus is released only if this pane still holds it, so focus already taken
                    // by another pane the pointer moved into is not cleared.
                    if (getStage().getScrollFocus() == SpScrollPane.this) {
                        getStage().setScrollFocus(null);
                    }
                }
            }
        });
    }
}
