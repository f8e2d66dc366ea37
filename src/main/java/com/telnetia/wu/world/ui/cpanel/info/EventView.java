/*
 * A fixed-height row showing a name with a date under it; every resize re-anchors the name to the
 * top-left corner and the date directly below the name.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.ui.UI;

class EventView extends SpGroup {

    public static final int HEIGHT = 50;

    Label nameLbl, timeLbl;

    EventView(String name, String date) {
        addActor(nameLbl = new Label(name, UI.LABEL_STYLE_MAIN));
        addActor(timeLbl = new Label(date, UI.LABEL_STYLE_MINOR_MUTED));

        // The labels must exist before this call, since the overridden setSize positions them.
        setSize(100, HEIGHT);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        nameLbl.setPosition(0, getHeight(), Align.topLeft);
        timeLbl.setPosition(0, nameLbl.getY(Align.bottom), Align.topLeft);
    }
}
