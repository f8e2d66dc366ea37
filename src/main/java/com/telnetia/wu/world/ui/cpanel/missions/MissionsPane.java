/*
 * Base box for the missions tab: a translucent dark-blue backdrop under a title label, plus a
 * blank hook that subclasses override to clear their content.
 */
package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

public class MissionsPane extends SpGroup {

    MissionsCTab parentTab;
    UIPane background;
    Label title;


    public MissionsPane(MissionsCTab parentTab, String title) {
        this.parentTab = parentTab;

        addActor(background = new UIPane());
        background.setColor(Color.valueOf("002d5fFF"));
        // Alpha is set after setColor, so the backdrop ends at 35% opacity.
        background.getColor().a = .35f;

        addActor(this.title = new Label(title, UI.LABEL_STYLE_MAIN));
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        title.setPosition(0, getHeight(), Align.topLeft);
        // The backdrop fills from the bottom up to getTopBorder, stopping 5 below the title.
        background.setSize(getWidth(), getTopBorder());
    }

    /**
     * Meaningful only after setSize has placed the title at the top-left.
     */
    protected float getTopBorder() {
        return title.getY(Align.bottom) - 5;
    }


    public void blank() {

    }
}
