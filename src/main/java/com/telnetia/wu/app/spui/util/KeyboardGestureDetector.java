package com.telnetia.wu.app.spui.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

/**
 * Detects taps and long presses for a single keycode; keyDown and keyUp return false for every
 * other key.
 */
public class KeyboardGestureDetector extends InputAdapter {


    private final int keycodeToCatch;
    private float longPressSeconds;
    private long gestureStartTime;
    boolean longPressFired;


    private long lastTapTime;
    private int tapCount;
    /**
     * 0.4 s is 400,000,000 ns. A release within that time of the previous tap raises the count.
     */
    private long tapCountInterval = (long) (0.4f * 1000000000l);
    final KeyboardGestureListener listener;

    private final Timer.Task longPressTask = new Timer.Task() {
        @Override
        public void run() {
            // If the listener returns false, longPressFired stays false and the next keyUp still
            // reports a tap.
            if (!longPressFired) longPressFired = listener.longPress();
        }
    };

    public KeyboardGestureDetector (int keycodeToCatch, KeyboardGestureListener listener) {
        this(keycodeToCatch, 0.15f, listener);
    }

    public KeyboardGestureDetector (int keycodeToCatch, float longPressSeconds, KeyboardGestureListener listener) {
        this.keycodeToCatch = keycodeToCatch;
        this.longPressSeconds = longPressSeconds;
        this.listener = listener;
    }

    @Override
    public boolean keyDown (int keycode) {
        if (keycode != keycodeToCatch) return false;
        gestureStartTime = Gdx.input.getCurrentEventTime();
        longPressFired = false;
        // A repeated keyDown without a keyUp does not restart a pending timer. It does still reset
        // gestureStartTime and longPressFired.
        if (!longPressTask.isScheduled()) Timer.schedule(longPressTask, longPressSeconds);
        return listener.keyDown();
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode != keycodeToCatch) return false;
        longPressTask.cancel();
        // After a long press the release is not a tap and tapCount is left unchanged.
        if(longPressFired) return false;
        // Example: a release 0.3 s after the last tap gives count 2; after 0.5 s the count
        // restarts at 1.
        if (TimeUtils.nanoTime() - lastTapTime > tapCountInterval) tapCount = 0;
        tapCount++;
        lastTapTime = TimeUtils.nanoTime();
        // Clearing the start time makes isLongPressed false until the next keyDown.
        gestureStartTime = 0;
        return listener.tap(tapCount);
    }

    /** Can be used to cancel the long press task when the {@link KeyboardGestureListener} is no longer interested in handling the
     * long press gesture. */
    public void cancel () {
        longPressTask.cancel();
        // Setting longPressFired also makes the next keyUp report no tap.
        longPressFired = true;
    }

    /** @return whether the user has been pressing for long enough to fire a long press. Can be used to check if a long press
     *         happened without having to rely on the {@link KeyboardGestureListener} . */
    public boolean isLongPressed () {
        return isLongPressed(longPressSeconds);
    }

    /** @return whether the user started a press and has not released in the given time span. Can be used to check if a long
     *         press will happen without having to rely on the {@link KeyboardGestureListener}. */
    public boolean isLongPressed (float duration) {
        if (gestureStartTime == 0) return false;
        // Seconds are converted to nanoseconds, so 0.15 s compares against 150,000,000 ns.
        return TimeUtils.nanoTime() - gestureStartTime > (long)(duration * 1000000000f);
    }

    public void reset () {
        gestureStartTime = 0;
    }

    public void setLongPressSeconds (float longPressSeconds) {
        this.longPressSeconds = longPressSeconds;
    }

    public int getKeycodeToCatch() {
        return keycodeToCatch;
    }

    public static interface KeyboardGestureListener {
        public boolean longPress ();
        public boolean tap (int count);
        public boolean keyDown ();
    }

    public static class KeyboardGestureAdapter implements KeyboardGestureListener {
        @Override
        public boolean longPress () {
            // Returning true by default means a release after a long press is not counted as a
            // tap.
            return true;
        }
        @Override
        public boolean tap (int count) {
            return false;
        }
        @Override
        public boolean keyDown () {
            return false;
        }
    }
}
