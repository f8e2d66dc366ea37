/*
 * Presents a resource condition whose left text names the resource and whose right text shows the
 * target from the second argument, later replaced by progress over that target.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestResourcesCondition extends QuestConditionView {

    public QuestResourcesCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        // Arguments number resources from 1, so an argument of 1 looks up resource 0.
        int resType = Integer.valueOf(data.args[0]) - 1;
        setLeftText(S.quests.getConditionName(data.type) + " " + getSepLeft() + S.getResourceName(resType) + getSepRight());
        setRightText(data.args[1]);

    }

    @Override
    public void setProgress(QuestParsedProgress progress) {
        setRightText(progress.args[0] + " / " + getData().args[1]);
    }
}
