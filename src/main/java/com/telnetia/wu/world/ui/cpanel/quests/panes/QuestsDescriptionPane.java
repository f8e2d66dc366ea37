/*
 * Displays a quest's title above its wrapped description, with a short white bar just under the
 * title. setData sets both texts, then stacks them downward from the title border, so it depends
 * on the width and title position that setSize has already set.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;

public class QuestsDescriptionPane extends QuestsPane {
    UIPane titleBar;
    Label questTitle, questDescription;

    public QuestsDescriptionPane(QuestsCTab rootTab) {
        super(rootTab, S.CP_QU_PANE_DESCR_TITLE);

        this.addActor(titleBar = new UIPane(Color.WHITE));
        this.addActor(questTitle = new Label("", UI.LABEL_STYLE_MAIN));
        this.addActor(questDescription = new Label("", UI.LABEL_STYLE_MINOR));
        this.questDescription.setWrap(true);
    }

    public void setData(String title, String description) {
        this.questTitle.setText(title);
        UI.refreshLabelSize(this.questTitle);
        this.questDescription.setText(description);
        // Subtracting 30 leaves a 15-unit margin on each side, matching the x of 15 used below;
        // the width must be set before reading the preferred height, because wrapped text's height
        // depends on its width.
        this.questDescription.setWidth(this.getWidth() - 30);
        this.questDescription.setHeight(this.questDescription.getPrefHeight());
        this.questTitle.setPosition(15, this.getTopBorder() - 10, Align.topLeft);
        this.questDescription.setPosition(15, this.questTitle.getY(Align.bottom) - 10, Align.topLeft);
        this.titleBar.setSize(30, 2);
        // The 30x2 bar hangs from the title's bottom edge, inside the 10-unit gap above the
        // description.
        this.titleBar.setPosition(this.questTitle.getX(Align.left), this.questTitle.getY(Align.bottom), Align.topLeft);
    }
}
