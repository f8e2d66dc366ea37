/*
 * Renders a quest row for collecting reward boxes of one type, with the target count from the
 * second argument on the right until progress turns it into done over target.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestCollectRewardBoxCondition extends QuestConditionView {

    public QuestCollectRewardBoxCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        // The argument is shifted down by one before the name lookup, so an argument of 1 looks up
        // type 0.
        int rewardType = Integer.valueOf(data.args[0]) - 1;
        setLeftText(S.quests.getConditionName(data.type) + " " + getSepLeft() + S.collectables.getRewardBoxTypeName(rewardType) + getSepRight());
        setRightText(data.args[1]);

    }

    @Override
    public void setProgress(QuestParsedProgress progress) {
        setRightText(progress.args[0] + " / " + getData().args[1]);
    }
}
