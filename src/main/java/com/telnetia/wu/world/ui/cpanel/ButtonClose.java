/*
 * A close button for the control panel's top bar: a 24×24 icon at the right edge with an
 * upper-case label to its left, and the button is sized to fit both.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class ButtonClose extends BaseButton {

    Label label;
    LazyImage icon;
    private int HEIGHT = ControlPanel.TOP_BAR_HEIGHT;
    private int HPAD = 10;
    private int PAD_BETWEEN = 10;

    public ButtonClose() {
        addActor(icon = new LazyImage("ui/elements/close_icon.png"));
        addActor(label = new Label(S.CLOSE.toUpperCase(), UI.LABEL_STYLE_MINOR_MUTED));

        icon.setTargetSize(24, 24);
        // Width is 10·2 + 10 + icon width + label width. If the icon reports 24 and the label 80,
        // the width is 134; the height is the top bar's 42.
        setSize(HPAD *2 + PAD_BETWEEN + icon.getWidth() + label.getPrefWidth(), HEIGHT);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        icon.setPosition(getWidth() - HPAD - icon.getWidth() / 2, getHeight() / 2, Align.center);
        // The label's right edge sits PAD_BETWEEN to the left of the icon, so the pair hugs the
        // right side at any width.
        label.setPosition(icon.getX(Align.left) - PAD_BETWEEN, getHeight() / 2, Align.right);
    }

    @Override
    protected void refreshState() {

    }
}
