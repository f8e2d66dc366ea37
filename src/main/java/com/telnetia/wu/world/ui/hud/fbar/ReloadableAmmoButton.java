/*
 * Ammo button that can be put on a reload timer. reload sets a millisecond timer, act advances it
 * each frame, and the button returns to the ready state once the timer reaches the full time.
 * While reloading, presses do not activate the button, and draw shows a red overlay that shrinks
 * with the remaining time. It also keeps a previous ammo type, which FightBar sets through
 * setLaser.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.wu.world.ui.UI;

public class ReloadableAmmoButton extends AmmoButton {

    /**
     * This class only moves between these two states.
     */
    static int STATE_DEFAULT = 0;
    static int STATE_RELOAD_TIMER = 3;
    int curTime;
    int fullTime;

    int state = STATE_DEFAULT;

    int prevType = 0;

    FightBar parent;
    public ReloadableAmmoButton(ShapeRenderer sr, Ammo ammo, FightBar parent) {
        super(sr, ammo);
        this.parent = parent;

        // Drops the inherited listeners, including SquareButton's press and hover listener, so the
        // listener below decides when pressing activates. Listeners that FightBar adds after
        // construction are kept.
        clearListeners();
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(button == 0 && pointer <= 0) {
                    event.cancel();

                    // While reloading, the touch is still claimed but the button is not activated.
                    if(state == STATE_DEFAULT) activate();
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(button == 0 && pointer <= 0) {
                    event.cancel();
                    // If a reload started while the button was held, it is not deactivated on
                    // release.
                    if(state == STATE_DEFAULT) deactivate();
                }
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // The hand cursor appears only when the button is ready; exit always restores the
                // arrow.
                if(state == STATE_DEFAULT) Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
                hovered = true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
                hovered = false;
            }
        });
    }

    public void reload(int curTime, int fullTime) {
        state = STATE_RELOAD_TIMER;
        this.curTime = curTime;
        this.fullTime = fullTime;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(state == STATE_RELOAD_TIMER) {
            // Delta is in seconds and is truncated to whole milliseconds, so 0.0167 s adds 16.
            // reload(2000, 5000) therefore ends after about 3000 ms of frames.
            curTime += (int)(delta * 1000);
            if(curTime >= fullTime) {
                state = STATE_DEFAULT;
            }
        }
    }

    public void activate(int prevType) {
        super.activate();
        // super.activate() runs the inherited activation, not the no-argument override, so
        // prevType is not cleared. A type of 6 is not recorded, and the earlier value stays.
        if(prevType != 6) this.prevType = prevType;
    }

    @Override
    public void activate() {
        super.activate();
        // A plain activation, such as from a touch, forgets the previous type.
        this.prevType = 0;
    }

    public boolean isReady() {
        return state == STATE_DEFAULT;
    }

    public int getPrevAmmoType() {
        return prevType;
    }

    public void setPrevAmmoType(int val) {
        prevType = val;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended so the ShapeRenderer can draw, then restarted for the icon and text.
        batch.end();
        UI.batchMatrixToShape(batch, sr);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(borderColor);
        // Shapes are centred on getX() and getY(); the border rect reaches BORDER_WIDTH beyond
        // each side.
        sr.rect(getX() - getWidth()/2 - BORDER_WIDTH, getY() - getHeight()/2 - BORDER_WIDTH, getWidth() + BORDER_WIDTH*2, getHeight() + BORDER_WIDTH*2);
        sr.setColor(getColor());
        // A bar in the actor colour, drawn up from the bottom edge, heightCx times the height
        // tall.
        sr.rect(getX() - getWidth()/2 - BORDER_WIDTH, getY() - getHeight()/2 - 1, getWidth() + BORDER_WIDTH*2, getHeight() * heightCx + 1);
        if(state == STATE_DEFAULT) {
            if(isActive()) sr.setColor(bgActiveColor);
            else if(hovered) sr.setColor(bgHoverColor);
            else sr.setColor(bgColor);
        }
        else sr.setColor(bgColor);
        sr.rect(getX() - getWidth()/2, getY() - getHeight()/2, getWidth(), getHeight());

        if(state == STATE_RELOAD_TIMER) {
            // Overlay shrinking as the reload time runs out
            sr.setColor(Color.FIREBRICK);
            float fullHeight = getHeight();
            // Fraction of time still to wait: fullTime 5000 and curTime 2000 give 0.6 of the
            // height, drawn up from the bottom.
            float missingHeight = fullHeight * ((float)(fullTime - curTime)/fullTime);
            sr.rect(getX() - getWidth()/2, getY() - getHeight()/2, getWidth(), missingHeight);
        }
        sr.end();
        batch.begin();
        if(icon != null) icon.draw(batch);
        if(text != null) {
            font.setColor(Color.WHITE);
            font.draw(batch, text, getX(Align.center) - halfWidth, getY(Align.top) - 10);
        }
    }

}
