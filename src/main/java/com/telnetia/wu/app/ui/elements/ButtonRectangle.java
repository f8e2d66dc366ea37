/*
 * Rectangular text button with a background image and a centered label; hover and press change the
 * background alpha at once, to 0.6 at rest, 0.8 hovered and 1 pressed. Its size starts as the
 * label's preferred size plus padding and is clamped to at least 45x38.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class ButtonRectangle extends BaseButton {

    int bgPad = 18, vPad = 3, hPad = 15, minW = 45, minH = 38;

    LazyImage bg;
    Label label;

    public ButtonRectangle(String text, Label.LabelStyle labelStyle) {
        // bg
        addActor(bg = new LazyImage("ui/elements/button_rect.png", 22, 22, 17, 17));
        bg.setTouchable(Touchable.disabled);

        // label
        addActor(label = new Label(text, labelStyle));
        label.setTouchable(Touchable.disabled);
        label.getColor().a = 0.9f;

        refreshState();
        // Example: a label 20 wide and 18 high gives 50x24, which the height clamp raises to
        // 50x38.
        setSize(label.getPrefWidth() + hPad * 2, label.getPrefHeight() + vPad * 2);
    }

    public ButtonRectangle(String text) {

        this(text, UI.LABEL_STYLE_MAIN);
    }

    @Override
    protected void refreshState() {
        // bg
        bg.getColor().a = 0.6f;
        if (active) {
            bg.getColor().a = 1f;
        } else if (hover) {
            bg.getColor().a = 0.8f;
        }
    }

    @Override
    public void setSize(float width, float height) {
        // constraints
        width = width < minW ? minW : width;
        height = height < minH ? minH : height;

        super.setSize(width, height);
        // The background is 18 larger each way and centered, so it extends 9 past every edge.
        bg.setSize(getWidth() + bgPad, getHeight() + bgPad);
        bg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setText(String text) {
        label.setText(text);
        UI.refreshLabelSize(label);
        setSize(getWidth(), getHeight());
    }

    public void setWidth(float width) {
        // Goes to the parent's setSize directly, with no minimum clamp and no child layout.
        super.setSize(width, getHeight());
    }

    public void setHeight(float height) {
        super.setSize(getWidth(), height);
    }
}
