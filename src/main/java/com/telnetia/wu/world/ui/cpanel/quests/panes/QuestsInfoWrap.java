/*
 * Shows one selected quest through the description, conditions and reward panes, plus the one
 * control that fits its status, or a centred prompt when nothing is selected. setData unpacks a
 * quest record into the panes, and blank switches between the prompt and the panes. Button clicks
 * pass the stored quest id to the owning tab, and decline does so only after a confirmation alert.
 * setSize puts the description across the top, the conditions at bottom left, and the rewards with
 * the controls on the right.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonQuests;
import com.telnetia.commons.Reward;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;

public class QuestsInfoWrap extends SpGroup {
    /**
     * Set to 0 by blank and taken from the record by setData; the click handlers read it at click
     * time, not when they are built.
     */
    int questId = 0;

    SpGroup blankGroup;
    Label blankLbl;

    QuestsDescriptionPane descrPane;
    QuestsConditionsPane condsPane;
    QuestsRewardPane rewardPane;
    MyButton acceptBtn, declineBtn;
    Label completetdLbl;

    public QuestsInfoWrap(QuestsCTab rootTab) {
        this.addActor(blankGroup = new SpGroup());
        blankGroup.addActor(blankLbl = new Label(S.CP_QU_CHOOSE_QUEST_FOR_DETAILS, UI.LABEL_STYLE_MAIN));

        this.addActor(descrPane = new QuestsDescriptionPane(rootTab));
        this.addActor(condsPane = new QuestsConditionsPane(rootTab));
        this.addActor(rewardPane = new QuestsRewardPane(rootTab));

        this.addActor(acceptBtn = new MyButton(S.CP_QU_ACCEPT_QUEST));
        this.acceptBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The id is read on each click, so the button acts on whichever quest setData last
                // loaded.
                rootTab.acceptQuest(QuestsInfoWrap.this.getQuestId());
            }
        });
        this.addActor(declineBtn = new MyButton(S.CP_QU_REJECT_QUEST));
        this.declineBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ConfirmAlert alert = new ConfirmAlert(S.CP_QU_REJECT_QUEST_CONFIRM);
                alert.onOkClick(new ClickListener() { @Override public void clicked(InputEvent event, float x, float y) {
                    // The id is read only when OK is pressed, not when the alert opens.
                    rootTab.declineQuest(QuestsInfoWrap.this.getQuestId());
                }});
                WorldUI.showAlert(alert);
            }
        });
        this.completetdLbl = new Label(S.CP_QU_QUEST_COMPLETED, UI.LABEL_STYLE_MAIN);
        completetdLbl.setAlignment(Align.center);
        this.addActor(completetdLbl);

        // Starts with only the prompt visible until setData is called.
        this.blank(true);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // With a width of 800, rightSideWidth is 390 and the conditions pane is 440 wide, leaving
        // 360 for the right column; after the 20 gap, the controls are 340 wide and start at x
        // 460.
        float rightSideWidth = this.getWidth()/2 - 10;

        this.blankGroup.setSize(this.getWidth(), this.getHeight());
        this.blankLbl.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);

        this.descrPane.setSize(this.getWidth(), 250);
        this.descrPane.setPosition(0, this.getHeight(), Align.topLeft);

        // The height runs from the bottom edge up to 15 units below the description pane.
        this.condsPane.setSize(rightSideWidth + 50, this.descrPane.getY(Align.bottom) - 15);
        this.condsPane.setPosition(0, 0, Align.bottomLeft);

        float rememberRightSide = this.getWidth() - this.condsPane.getWidth();
        this.acceptBtn.setSize(rememberRightSide - 20, 50);
        // The accept button, the decline button and the completed label share one spot; setData
        // makes only one of them visible.
        this.acceptBtn.setPosition(this.condsPane.getX(Align.right) + 20, 0, Align.bottomLeft);
        this.declineBtn.setSize(rememberRightSide - 20, 50);
        this.declineBtn.setPosition(this.condsPane.getX(Align.right) + 20, 0, Align.bottomLeft);
        this.completetdLbl.setSize(rememberRightSide - 20, 50);
        this.completetdLbl.setPosition(this.condsPane.getX(Align.right) + 20, 0, Align.bottomLeft);

        // The reward height is the conditions height minus the 50-unit control row and a 10 gap,
        // so a conditions height of 300 gives 240. The top is aligned with the conditions pane.
        this.rewardPane.setSize(rememberRightSide - 20, this.condsPane.getHeight() - acceptBtn.getY(Align.top) - 10);
        this.rewardPane.setPosition(this.condsPane.getX(Align.right) + 20, this.condsPane.getY(Align.top), Align.topLeft);
    }

    int getQuestId() {
        return this.questId;
    }

    /**
     * Expects [0] Integer id, [1] title, [2] description, [3] condition string, [4] Reward, [5]
     * status; other types fail their casts. blank(false) must run first because it resets questId
     * to 0.
     */
    public void setData(Object[] data) {
        this.blank(false);
        this.questId = (Integer) data[0];
        this.descrPane.setData((String) data[1], (String) data[2]);
        this.condsPane.setData((String) data[3]);
        this.rewardPane.setData((Reward) data[4]);
        this.hideControls();
        int status = (int) data[5];
        // Any status other than ACCEPTED or COMPLETED shows the accept button.
        if (status == CommonQuests.ACCEPTED) this.declineBtn.setVisible(true);
        else if (status == CommonQuests.COMPLETED) this.completetdLbl.setVisible(true);
        else this.acceptBtn.setVisible(true);
    }

    public void blank(boolean blank) {
        this.questId = 0;
        this.descrPane.setVisible(!blank);
        this.condsPane.setVisible(!blank);
        this.rewardPane.setVisible(!blank);
        // Unblanking leaves the controls alone; setData hides them itself and then shows the right
        // one.
        if (blank) this.hideControls();
        this.blankGroup.setVisible(blank);
    }

    void hideControls() {
        acceptBtn.setVisible(false); declineBtn.setVisible(false); completetdLbl.setVisible(false);
    }
}
