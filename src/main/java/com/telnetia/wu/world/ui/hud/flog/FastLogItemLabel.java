/*
 * Small label slot that shows either an icon or a text, but not both at once. Each setter first
 * detaches both children, creates the widget it needs on first use, re-adds it and sizes it to
 * fill the group. Later size changes resize whichever children exist, so the shown child keeps
 * matching the group's bounds.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.SpImage;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.world.ui.UI;

class FastLogItemLabel extends SpGroup {
    private Label textLabel;
    private Image icon;

    void setIcon(Drawable icon) {
        reset();
        if (this.icon == null) {
            this.icon = new SpImage();
            this.icon.setAlign(Align.top);
            this.icon.setScaling(Scaling.fit);
        }
        // The widget is reused across calls, and reset() just detached it, so it is re-added only
        // when it has no parent.
        if (this.icon.getParent() == null) addActor(this.icon);
        this.icon.setDrawable(icon);
        resize();
    }

    void setText(String text) {
        reset();
        if (textLabel == null) {
            textLabel = new SpLabel(text, UI.LABEL_STYLE_MINOR);
            textLabel.setAlignment(Align.top);
            textLabel.setColor(UI.COLOR_SKY2);
        }
        if (textLabel.getParent() == null) addActor(textLabel);
        textLabel.setText(text);
        resize();
    }

    /**
     * Detaches without discarding, so the created widgets are kept for the next setter call.
     */
    void reset() {
        if (textLabel != null)
            textLabel.remove();
        if (icon != null)
            icon.remove();
    }

    private void resize() {
        if (icon != null)
            icon.setSize(getWidth(), getHeight());
        if (textLabel != null)
            textLabel.setSize(getWidth(), getHeight());
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        resize();
    }
}
