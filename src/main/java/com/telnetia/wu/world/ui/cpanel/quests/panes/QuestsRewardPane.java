/*
 * Lists a quest's reward items in a scrolling two-column table, with the item type on the left and
 * the amount on the right, and a faint line under each row. setData rebuilds the table for a given
 * Reward. setSize fits the scroll pane to the area below the title.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.util.NumberUtils;
import com.telnetia.wu.util.TimeUtils;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;

public class QuestsRewardPane extends QuestsPane {
    private Table table;
    private ScrollPane scrollPane;

    public QuestsRewardPane(QuestsCTab rootTab) {
        super(rootTab, S.REWARD);

        this.table = new Table();
        this.addActor(table);

        this.table.align(Align.topLeft);
        this.table.pad(10);

        this.scrollPane = new ScrollPane(this.table, Assets.getSkin("uiskin.json"));
        this.addActor(this.scrollPane);
        this.scrollPane.setFadeScrollBars(false);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.scrollPane.setSize(this.getWidth(), this.getTopBorder());
    }

    public void setData(Reward reward) {
        // Clearing first keeps repeated calls from adding rows on top of old ones; a null reward
        // or a null item list leaves the table empty.
        this.table.clearChildren();
        if (reward != null && reward.getItems() != null) {
            for (RewardItem rewardItem : reward.getItems()) {
                Label titleLbl = new Label(S.rewards.itemTypeToString(rewardItem), UI.LABEL_STYLE_MAIN);
                titleLbl.setWrap(true);
                // The name column expands and wraps, so long names break onto new lines rather
                // than pushing the amount out of view.
                this.table.add(titleLbl).expandX().fillX();

                // Premium amounts are multiplied by 60 before time formatting, so 90 is passed as
                // 5400; every other type uses the short number format.
                String itemAmount = rewardItem.type == Reward.premium ? TimeUtils.parseTimeWithTitles(rewardItem.amount * 60) : NumberUtils.makeShort(rewardItem.amount);

                Label amountLbl = new Label(itemAmount, UI.LABEL_STYLE_MAIN);
                this.table.add(amountLbl).right().padLeft(5).row();

                UIPane divider = new UIPane();
                divider.getColor().a = 0.4f;
                // The divider spans both columns, is 1 unit tall at 40 percent alpha, and leaves 8
                // units below it before the next item.
                this.table.add(divider).padBottom(8).expandX().fillX().colspan(2).height(1).row();
            }
        }
    }
}
