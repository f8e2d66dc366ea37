/*
 * Turns scene2d key events for one chosen keycode into KeyboardGestureDetector input, and sends
 * the detector's tap and long-press callbacks back to overridable methods here. handle only
 * accepts InputEvents whose keycode matches. For those it records the listener actor, feeds
 * keyDown or keyUp to the detector, then calls the matching hook. Subclasses override tap,
 * longPress, keyDown or keyUp. The defaults do nothing and return false.
 */
package com.telnetia.wu.app.spui.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ActorKeyboardGestureListener implements EventListener {

    private final KeyboardGestureDetector detector;
    protected Actor actor;
    protected InputEvent event;

    public ActorKeyboardGestureListener(int keycodeToCatch) {
        detector = new KeyboardGestureDetector(keycodeToCatch, new KeyboardGestureDetector.KeyboardGestureAdapter() {
            @Override
            public boolean longPress() {
                // Runs from the detector's timer task after a matching keyDown, so it uses the
                // actor field saved by the latest key event.
                return ActorKeyboardGestureListener.this.longPress(actor);
            }

            @Override
            public boolean tap(int count) {
                // count comes from the detector's tap counter: releases less than 0.4 s apart give
                // 1, 2, 3 and so on.
                return ActorKeyboardGestureListener.this.tap(count);
            }


        });
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) {
            return false;
        }
        InputEvent inputEvent = (InputEvent) event;

        switch (inputEvent.getType()) {
            case keyDown: {
                // Other keys return false and are left for other listeners.
                if (detector.getKeycodeToCatch() != inputEvent.getKeyCode()) {
                    return false;
                }
                actor = inputEvent.getListenerActor();
                detector.keyDown(inputEvent.getKeyCode());
                keyDown(inputEvent);
                // Returning true makes scene2d mark the event handled.
                return true;
            }
            case keyUp: {
                if (detector.getKeycodeToCatch() != inputEvent.getKeyCode()) {
                    return false;
                }
                // Only keyUp stores the event field, so it holds the last matching release.
                this.event = inputEvent;
                actor = inputEvent.getListenerActor();
                detector.keyUp(inputEvent.getKeyCode());
                keyUp(inputEvent);
                return true;
            }
            default: return false;
        }
    }

    public KeyboardGestureDetector getGestureDetector() {
        return detector;
    }

    public boolean tap(int count) {
        return false;
    }

    public void keyDown(InputEvent event) {
    }

    public void keyUp(InputEvent event) {
    }

    public boolean longPress(Actor actor) {
        return false;
    }
}
