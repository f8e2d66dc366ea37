/*
 * A labelled vertical group holding a Tabs strip of typed choices. Subclasses fill the strip with
 * setTabs and attach their own change listener to `tabs`.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.tabs.Tabs;
import com.telnetia.wu.world.ui.UI;

class PrefSelector<T> extends VerticalGroup implements Control {
    private Label label;

    protected Tabs<T> tabs;

    PrefSelector(String text) {
        columnLeft();
        space(10);
        label = new Label(text, UI.LABEL_STYLE_MAIN);
        addActor(label);
        addActor(tabs = new Tabs<>());
    }

    /**
     * The list goes in before the active value is set, so that the active choice is picked from
     * the new tabs.
     */
    void setTabs(Array<Tabs.TabData<T>> list, T active) {
        tabs.setTabs(list);
        tabs.setActiveTab(active);
    }
}
