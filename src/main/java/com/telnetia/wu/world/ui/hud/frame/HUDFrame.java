/*
 * A modal HUD frame that starts hidden, fades a black overlay in and out behind itself, and
 * consumes the touches and keys that reach it. show sets the state to SHOWING and can move
 * keyboard focus. It then cancels any pending hide, makes the frame visible and starts the overlay
 * fade-in. hide clears keyboard focus, queues a delayed switch to invisible and fades the overlay
 * out. Escape and overlay clicks both call hide, and the state check makes repeated show or hide
 * calls do nothing.
 */
package com.telnetia.wu.world.ui.hud.frame;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.wu.app.spui.SpWidgetGroup;

public class HUDFrame extends SpWidgetGroup {

    public enum VisibilityState {
        SHOWING,
        HIDDEN
    }

    /**
     * Durations are in seconds. The overlay fade-out and the delay before the frame goes invisible
     * use the same value, so the frame vanishes as the overlay reaches zero alpha.
     */
    protected static final float TIME_TO_SHOW = 0.2f;
    protected static final float TIME_TO_HIDE = 0.1f;
    private VisibilityState visibilityState = VisibilityState.HIDDEN;
    private HUDFrameOverlay overlay = new HUDFrameOverlay(TIME_TO_SHOW, TIME_TO_HIDE);
    /**
     * A single reused action. hide restarts it before adding it again, so the delay counts from
     * zero on each hide.
     */
    private Action hideAction = new HUDFrameActionHide(TIME_TO_HIDE);
    private Actor keyboardFocusOnShow;

    public HUDFrame() {
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true marks each touch down as handled, so the stage reports it as
                // consumed.
                return true;
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ESCAPE) {
                    HUDFrame.this.hide();
                }
                // Every key is marked handled while the frame holds keyboard focus, not only
                // Escape.
                return true;
            }
        });

        this.setVisible(false);

        overlay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
            }
        });

        this.addActor(overlay);
    }

    protected void setKeyboardFocusOnShow(Actor actor) {
        keyboardFocusOnShow = actor;
    }

    public void show() {
        show(true);
    }

    public void show(boolean focus) {
        if (visibilityState == VisibilityState.SHOWING)
            return;

        visibilityState = VisibilityState.SHOWING;

        if (focus) {
            focus();
        }

        // Cancels a hide still running, so its end does not make the shown frame invisible.
        clearActions();
        this.setVisible(true);
        overlay.show();
    }

    public void hide() {
        if (visibilityState == VisibilityState.HIDDEN)
            return;

        visibilityState = VisibilityState.HIDDEN;

        // getStage is used without a check, so hide needs the frame to be on a stage.
        this.getStage().setKeyboardFocus(null);

        clearActions();

        hideAction.restart();
        addAction(hideAction);

        overlay.hide();
    }

    public void focus() {
        // With no actor set through setKeyboardFocusOnShow, the frame itself takes focus so that
        // its Escape listener receives key events.
        if (keyboardFocusOnShow == null) {
            getStage().setKeyboardFocus(this);
        } else {
            getStage().setKeyboardFocus(keyboardFocusOnShow);
        }
    }

    public VisibilityState getVisibilityState() {
        return visibilityState;
    }
}
