/*
 * Shows the condition name on the left and the first argument on the right, parsed as an integer
 * and printed back, so "05" shows as "5".
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestTravelCondition extends QuestConditionView {

    public QuestTravelCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        setLeftText(S.quests.getConditionName(data.type));
        setRightText(Integer.valueOf(data.args[0]) + "");

    }

}
