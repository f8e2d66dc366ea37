/*
 * Scene2d actor whose plain position accessors use its center instead of the bottom-left corner,
 * plus an optional per-actor debug outline color. getX, getY, getPosition and setPosition without
 * an align argument all pass Align.center to the Actor methods, while the overloads taking align
 * use the given one.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class SpActor extends Actor {

    private Color debugColor;

    /**
     * With x=0, y=0, width 100 and height 40, getX returns 50 and getY returns 20, and
     * setPosition(50, 20) puts the corner back at (0, 0).
     */
    public float getX() {
        return getX(Align.center);
    }

    public float getY() {
        return getY(Align.center);
    }

    public Vector2 getPosition() {
        return new Vector2(getX(), getY());
    }

    public Vector2 getPosition(int align) {
        return new Vector2(getX(align), getY(align));
    }

    public void setPosition(float x, float y) {
        setPosition(x, y, Align.center);
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setPosition(Vector2 position, int align) {
        setPosition(position.x, position.y, align);
    }

    /**
     * Copies the components into a Color owned by this actor, so later changes to the argument do
     * not alter the outline.
     */
    public void setDebugColor(Color color) {
        if(debugColor == null) {
            debugColor = new Color();
        }
        debugColor.set(color);
    }

    protected void drawDebugBounds (ShapeRenderer shapes) {
        if (!getDebug()) return;
        shapes.set(ShapeRenderer.ShapeType.Line);
        shapes.setColor(debugColor == null ? getStage().getDebugColor() : debugColor);
        // ShapeRenderer.rect expects the corner, so bottom-left coordinates are passed here
        // instead of the centered getX and getY.
        shapes.rect(getX(Align.bottomLeft), getY(Align.bottomLeft), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
