/*
 * Scene2d group with the same center-based position accessors and custom debug outline color as
 * SpActor, plus a rotateBy that routes through setRotation. Calls to getX, getY, getPosition or
 * setPosition without an align argument use Align.center, so a group of width 200 at corner (10,
 * 0) reports getX as 110.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class SpGroup extends Group {

    private Color debugColor;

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
        setPosition(position.x, position.y, Align.center);
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        // A zero amount is skipped; any other amount goes through setRotation, so an override of
        // setRotation also sees rotations made by rotateBy.
        if (amountInDegrees != 0) setRotation(getRotation() + amountInDegrees);
    }

    public void setDebugColor(Color color) {
        if(debugColor == null) {
            debugColor = new Color();
        }
        // Copies the components into an owned Color, so later changes to the argument do not alter
        // the outline.
        debugColor.set(color);
    }

    protected void drawDebugBounds (ShapeRenderer shapes) {
        if (!getDebug()) return;
        shapes.set(ShapeRenderer.ShapeType.Line);
        shapes.setColor(debugColor == null ? getStage().getDebugColor() : debugColor);
        // Falls back to the stage debug color when none was set, and draws from the bottom-left
        // corner because rect expects it.
        shapes.rect(getX(Align.bottomLeft), getY(Align.bottomLeft), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
