/*
 * Four fixed side widths for UI layout; the constructors set them once and the accessors read
 * single sides or sums, so instances can be shared freely.
 */
package com.telnetia.wu.app.ui.base;

/**
 * Immutable padding in the CSS order: (vertical, horizontal) or (top, right, bottom, left).
 * horizontal() and vertical() are the sums of both sides, so (5, 10, 5, 5) gives 15 and 10.
 */
public class SpPadding {

    private final float top, right, bottom, left;

    /**
     * The two-argument form mirrors top to bottom and left to right, so (4, 8) gives vertical() 8
     * and horizontal() 16.
     */
    public SpPadding(float vertical, float horizontal) {
        this(vertical, horizontal, vertical, horizontal);
    }

    public SpPadding(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public float horizontal() {
        return left + right;
    }

    public float vertical() {
        return top + bottom;
    }

    public float top() {
        return top;
    }

    public float left() {
        return left;
    }

}
