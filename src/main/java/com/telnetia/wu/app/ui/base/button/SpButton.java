/*
 * Tracks one SpButtonState from pointer events and pushes each change to an optional background
 * and content child, which restyle themselves through onButtonStateChange. DISABLED and TOGGLED
 * are sticky: pointer-driven changes cannot leave them, and only disable, toggle and reset, which
 * force the change, can. Layout stretches both children to the button's size, the preferred size
 * comes from the content actor, and hit testing can use a circle instead of the rectangle.
 */
package com.telnetia.wu.app.ui.base.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;

public class SpButton extends SpWidgetGroup implements SpButtonInterface {

    private SpButtonChildInterface background;
    private SpButtonChildInterface content;

    private SpButtonState state = SpButtonState.RELEASED;
    private boolean circleBounds;

    public SpButton() {

        addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                // Entering only upgrades a released button; a pressed one stays PRESSED when the
                // pointer is dragged back in.
                if (state == SpButtonState.RELEASED) {
                    changeState(SpButtonState.HOVER);
                }
                onStateChange();
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                if (state == SpButtonState.HOVER) {
                    changeState(SpButtonState.RELEASED);
                }
                onStateChange();
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                changeState(SpButtonState.PRESSED);
                onStateChange();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Release goes to RELEASED, not HOVER, even if the pointer is still over the
                // button; HOVER returns on the next enter.
                changeState(SpButtonState.RELEASED);
                onStateChange();
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                App.sounds.play(SoundsList.UI_CLICK);
            }
        });
    }

    private void changeState(SpButtonState state) {
        changeState(state, false);
    }

    private void changeState(SpButtonState state, boolean force) {
        if (this.state != state) {
            // Without force, a DISABLED or TOGGLED button ignores hover and press: touchDown on a
            // toggled button leaves the state TOGGLED, and onStateChange just resends TOGGLED.
            if ((this.state == SpButtonState.TOGGLED || this.state == SpButtonState.DISABLED) && !force) return;
            this.state = state;
            onStateChange();
        }
    }

    protected void onStateChange() {
        if (hasBackground()) getBackground().onButtonStateChange(state);
        if (hasContent()) getContent().onButtonStateChange(state);
    }

    public void disable() {
        changeState(SpButtonState.DISABLED, true);
        onStateChange();
    }

    public boolean isDisabled() {
        return state == SpButtonState.DISABLED;
    }

    public void toggle() {
        changeState(SpButtonState.TOGGLED, true);
        onStateChange();
    }

    public boolean isToggled() {
        return state == SpButtonState.TOGGLED;
    }

    public void reset() {
        changeState(SpButtonState.RELEASED, true);
        onStateChange();
    }

    @Override
    public void layout() {
        super.layout();
        // Both children get the full button area, so each must lay out its own insides.
        if (hasBackground()) getBackground().getActor().setSize(getWidth(), getHeight());
        if (hasContent()) getContent().getActor().setSize(getWidth(), getHeight());
    }

    public void setBackground(SpButtonChildInterface background) {
        if (this.background != null) this.background.getActor().remove();
        this.background = background;
        // The background must not be null; the previous background actor is removed, so only one
        // stays attached.
        addActor(background.getActor());
    }

    public SpButtonChildInterface getBackground() {
        return background;
    }

    public boolean hasBackground() {
        return getBackground() != null;
    }

    public void setContent(SpButtonChildInterface content) {
        if (this.content != null) this.content.getActor().remove();
        this.content = content;
        addActor(content.getActor());
    }

    public SpButtonChildInterface getContent() {
        return content;
    }

    public boolean hasContent() {
        return getContent() != null;
    }

    public Actor hit (float x, float y, boolean touchable) {
        if (!circleBounds) return super.hit(x, y, touchable);
        if (touchable && getTouchable() == Touchable.disabled) return null;
        // With circleBounds, a hit must fall within width/2 of the center and returns the button
        // itself, never a child: on a 100x100 button, (90,90) is 56.6 from (50,50) and misses.
        return Vector2.dst(x, y, getWidth() / 2, getHeight() / 2) <= getWidth() / 2 ? this : null;
    }

    public float getPrefWidth() {
        // The preferred size is the content actor's current size, so content must be set before
        // anything asks for it.
        return content.getActor().getWidth();
    }

    public float getPrefHeight() {
        return content.getActor().getHeight();
    }
}
