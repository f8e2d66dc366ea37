/*
 * Base for buttons that keep three flags, hover, active and disabled, from one ClickListener and
 * leave the visuals to subclasses through refreshState. refreshState runs after every setter call,
 * even when the flag did not change. Disabled buttons keep the arrow cursor, absorb touches
 * without pressing, and skip click handling and its sound. With circleBounds set, hits are tested
 * against a circle instead of the rectangle.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;

public abstract class BaseButton extends SpGroup {

    protected boolean hover, active, disabled, circleBounds;

    public BaseButton() {
        addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                setHover(true);
                // Hand cursor only while enabled; exit always restores the arrow.
                if (!disabled) Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                setHover(false);
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A disabled button is not pressed, but still takes the touch, so it does not
                // reach the map behind the UI.
                if (disabled) return true;
                super.touchDown(event, x, y, pointer, button);
                setActive(true);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Runs even when disabled, so active is cleared if the button was disabled in the
                // middle of a press.
                setActive(false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // No ClickListener handling and no click sound while disabled.
                if (disabled) return;
                super.clicked(event, x, y);
                App.sounds.play(SoundsList.UI_CLICK);
            }
        });
    }

    void setHover(boolean hover) {
        if (this.hover != hover) {
            this.hover = hover;
        }
        refreshState();
    }

    void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
        }
        refreshState();
    }

    public void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
        }
        refreshState();
    }

    public boolean isDisabled() {
        return disabled;
    }

    protected abstract void refreshState();

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (!circleBounds) return super.hit(x, y, touchable);
        if (touchable && getTouchable() == Touchable.disabled) return null;
        // The radius is half the width, so a non-square button gets a circle sized by its width; a
        // hit returns the button itself, never a child.
        return Vector2.dst(x, y, getWidth() / 2, getHeight() / 2) <= getWidth() / 2 ? this : null;
    }
}
