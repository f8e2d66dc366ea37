/*
 * Draws the control panel's decorative frame: a muted caption, a border image and an icon. The
 * group is sized to the panel's inner area and has touches disabled, so clicks pass through to the
 * controls beneath it.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.world.ui.UI;

class Border extends SpGroup {

    LazyImage border;
    LazyImage icon;
    Label controlPanelLbl;

    public Border() {
        setTouchable(Touchable.disabled);

        addActor(controlPanelLbl = new Label(S.CONTROL_PANEL, UI.LABEL_STYLE_MAIN_MUTED));
        controlPanelLbl.setWrap(true);
        addActor(border = new LazyImage("ui/cpanel/border.png"));
        addActor(icon = new LazyImage("ui/cpanel/icon.png"));

        // The border is placed only after its texture loads, because Align.bottom needs the
        // image's final size.
        border.setLoadEndListener(new LoadEndListener() {
            @Override
            public void loadEnd() {
                border.setPosition(getWidth() / 2 + 2, -5, Align.bottom);
            }
        });
        setSize(ControlPanel.innerWidth, ControlPanel.innerHeight);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The caption wraps within 100 units from the top-left corner. The icon's top sits 4 above
        // the frame's top edge, centred at x = 140.
        controlPanelLbl.setWidth(100);
        controlPanelLbl.setPosition(8, getHeight() - 4, Align.topLeft);
        icon.setPosition(140, getHeight() + 4, Align.top);
    }
}
