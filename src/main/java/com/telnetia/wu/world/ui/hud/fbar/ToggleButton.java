/*
 * MyButton variant with a checked flag. Checking swaps the background to checkedColor and
 * remembers the old colour, and unchecking restores it. draw paints a 2-unit border, the
 * background for the current state and the label.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.ui.UI;

public class ToggleButton extends MyButton {
    private boolean checked;
    Color checkedColor = Color.valueOf("7e2222FF");
    Color borderColor = Color.valueOf("712424FF");
    Color prevColor;

    public ToggleButton(String text) {
        super(text);
        label.setFontScale(0.6f);
        bgColor = Color.valueOf("9e4040FF");
        activeColor = Color.valueOf("9e4040FF");
        hoverColor = Color.valueOf("b03b3bFFw");
        prevColor = bgColor;
        setSize(50, 24);
    }

    public void toggle() {
        if(isChecked()) setChecked(false);
        else setChecked(true);
    }

    public void setChecked(boolean val) {
        // Without this return, checking twice would save checkedColor as prevColor, and unchecking
        // could never restore the original.
        if(checked == val) return;

        checked = val;
        if(checked) {
            // Whatever bgColor is at the moment of checking is what unchecking restores.
            prevColor = bgColor;
            bgColor = checkedColor;
        }
        else {
            bgColor = prevColor;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        UI.batchMatrixToShape(batch, sr);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(borderColor);
        sr.rect(getX(Align.left) - 2, getY(Align.bottom) - 2, getWidth() + 4, getHeight() + 4);
        // A disabled button shows bgColor, which is checkedColor while checked.
        if(disabled) sr.setColor(bgColor);
        else if(active) sr.setColor(activeColor);
        else if(hover) sr.setColor(hoverColor);
        else sr.setColor(bgColor);
        sr.rect(getX(Align.left), getY(Align.bottom), getWidth(), getHeight());
        sr.end();
        batch.begin();
        // With alignBottom, the label's centre sits one cap height above the bottom padding;
        // otherwise it sits at the button's vertical centre.
        float y = alignBottom ? getY(Align.bottom) + padBottom + ls.font.getCapHeight() : getY(Align.center);
        label.setPosition(getX(), y, Align.center);
        label.draw(batch, parentAlpha);
    }
}
