/*
 * Shows a quest's conditions in a scrolling view below the shared pane title. The constructor
 * builds the view and its scroll pane, and setData fills the view from a condition string and then
 * lays both out.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.telnetia.wu.S;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionsRootView;

public class QuestsConditionsPane extends QuestsPane {
    QuestConditionsRootView condsList;
    ScrollPane scrollPane;

    public QuestsConditionsPane(QuestsCTab rootTab) {
        super(rootTab, S.CP_QU_PANE_CONDS_TITLE);

        this.condsList = new QuestConditionsRootView(true);
        this.addActor(this.scrollPane = new ScrollPane(this.condsList, Assets.getSkin("uiskin.json")));
        this.scrollPane.setFadeScrollBars(false);
    }

    public void setData(String condStr) {
        this.condsList.setConditions(condStr);
        this.condsList.pad(10);
        this.condsList.setWidth(this.getWidth());
        // The height reaches up to the title's lower edge, so the scroll area fills the pane below
        // the title; it relies on setSize having already positioned that title.
        this.scrollPane.setSize(this.getWidth(), this.getTopBorder());
        this.scrollPane.setPosition(0, 0);
    }
}
