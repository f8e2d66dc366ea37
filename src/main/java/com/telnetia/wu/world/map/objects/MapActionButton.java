/*
 * A map button showing an icon over a background that switches to a highlighted background while
 * the pointer is over it or pressing it, and shows the cursor listener's behaviour on hover.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;

public class MapActionButton extends SpGroup {

    Image bg, bgActive, icon;

    public MapActionButton(Texture icon) {
        addActor(bg = new Image(Assets.getTexture("ui/map_btn/MapButton.png")));
        addActor(bgActive = new Image(Assets.getTexture("ui/map_btn/MapButtonActive.png")));
        addActor(this.icon = new Image(icon));

        // The group is 38 units shorter than the background image; with the backgrounds aligned to
        // the top, their bottom 38 units hang below the group's bounds.
        setSize(bg.getPrefWidth(), (bg.getPrefHeight() - 38));

        bg.setY(getHeight(), Align.top);
        bgActive.setY(getHeight(), Align.top);

        // Backgrounds ignore touch, so hits land on the icon or the group, where the listeners are
        // attached.
        bg.setTouchable(Touchable.disabled);
        bgActive.setTouchable(Touchable.disabled);

        this.icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addListener(new CursorListener());

        addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                active();
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                notActive();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                active();
                // Cancelling stops the press from propagating to actors beneath, such as the map.
                event.cancel();
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                notActive();
            }
        });

        // Starts in the normal, unhighlighted state.
        notActive();
    }

    void active() {
        bg.setVisible(false);
        bgActive.setVisible(true);
    }

    void notActive() {
        bg.setVisible(true);
        bgActive.setVisible(false);
    }
}
