/*
 * Base for the quest panes: a translucent blue background, with a title in a red tab and a red
 * line along the top. setSize pins the title to the top-left and sizes the tab, line and
 * background around it. Subclasses place their content below getTopBorder, which is only correct
 * once setSize has positioned the title.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;

public class QuestsPane extends SpGroup {
    QuestsCTab parentTab;

    UIPane background, titleBg, topLine;
    Label title;

    public QuestsPane(QuestsCTab rootTab, String titleText) {
        this.parentTab = rootTab;

        this.addActor(background = new UIPane(Color.valueOf("002d5fFF")));
        // Alpha is set after construction, making the background 35 percent opaque.
        background.getColor().a = 0.35f;
        this.addActor(titleBg = new UIPane(Color.valueOf("692e2eFF")));
        this.addActor(topLine = new UIPane(Color.valueOf("692e2eEE")));
        this.addActor(title = new Label(titleText, UI.LABEL_STYLE_MAIN));
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        this.title.setPosition(5, this.getHeight(), Align.topLeft);
        this.titleBg.setSize(this.title.getWidth() + 10, this.title.getHeight() + 5);
        this.titleBg.setPosition(0, this.getTopBorder(), Align.bottomLeft);
        this.topLine.setSize(this.getWidth(), 1);
        this.topLine.setPosition(0, this.getTopBorder(), Align.bottomLeft);
        this.background.setSize(this.getWidth(), this.getTopBorder());
    }

    /**
     * Returns the y 3 units below the title's bottom. The tab and top line start here, and the
     * background and subclass content fill the space from 0 up to it.
     */
    protected float getTopBorder() {
        return this.title.getY(Align.bottom) - 3;
    }

    /**
     * Does nothing here; QuestsListPane overrides it to clear its list.
     */
    public void blank() {

    }
}
