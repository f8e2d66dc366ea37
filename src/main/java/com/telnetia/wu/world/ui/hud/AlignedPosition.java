/*
 * Holds an offset and a libGDX Align mask and turns them into an x or y for an element of a given
 * size. update() finds which screen quadrant a point falls in and stores the point relative to
 * that quadrant's corner. getX() and getY() then read both fields back.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class AlignedPosition {
    private int alignment;
    private Vector2 posOffset = new Vector2();

    AlignedPosition() {
        set(0, 0, Align.left);
    }

    public void set(float x, float y, int alignment) {
        posOffset.set(x, y);
        this.alignment = alignment;
    }

    /**
     * Left and bottom are chosen only strictly below half the screen. Example: point (100, 500) on
     * an 800x600 screen gives top|left (10) and the offset (100, -100).
     */
    void update(float screenPosX, float screenPosY, float screenW, float screenH) {
        int alignment = screenPosX < screenW / 2 ? Align.left : Align.right;
        alignment |= screenPosY < screenH / 2 ? Align.bottom : Align.top;
        this.alignment = alignment;
        switch (alignment) {
            case 18: // {top, right}
                posOffset.set(screenPosX - screenW, screenPosY - screenH);
                break;
            case 10:  // {top, left}
                posOffset.set(screenPosX, screenPosY - screenH);
                break;
            case 12:  // {bottom, left}
                posOffset.set(screenPosX, screenPosY);
                break;
            case 20:  // {bottom, right}
                posOffset.set(screenPosX - screenW, screenPosY);
                break;
        }
    }

    /**
     * Adds the full width when the right bit is set, nothing when only left is set, and half the
     * width when neither is set; getY treats top and bottom the same way.
     */
    public float getX(float width) {
        float x = posOffset.x;
        if ((alignment & Align.right) == 0) {
            if ((alignment & Align.left) != 0) return x;
            width /= 2;
        }
        return x + width;
    }

    public float getY(float height) {
        float y = posOffset.y;
        if ((alignment & Align.top) == 0) {
            if ((alignment & Align.bottom) != 0) return y;
            height /= 2;
        }
        return y + height;
    }
}
