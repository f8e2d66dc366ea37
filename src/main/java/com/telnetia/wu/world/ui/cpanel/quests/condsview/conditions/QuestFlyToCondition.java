/*
 * Shows a route row whose right text is built once from the first two arguments as hops done over
 * distance, so 2 and 5 give "2 / 5".
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestFlyToCondition extends QuestConditionView {

    public QuestFlyToCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        int hops_done = Integer.valueOf(data.args[0]);
        int distance = Integer.valueOf(data.args[1]);

        setLeftText(S.quests.getConditionName(data.type));
        setRightText(hops_done + " / " + distance);

    }

    /**
     * Progress updates are ignored, so the row keeps its construction values.
     */
    @Override public void setProgress(QuestParsedProgress progress) {}

}
