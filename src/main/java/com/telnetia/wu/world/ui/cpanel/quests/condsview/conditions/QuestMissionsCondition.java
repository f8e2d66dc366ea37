/*
 * Displays a quest row for completing missions of the type given by the first argument, with the
 * required count from the optional second argument, or 1 when it is absent; setProgress shows done
 * over that count.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestMissionsCondition extends QuestConditionView {

    public QuestMissionsCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        // The short mission name is looked up by numeric id, and the literal " Mission" is
        // appended.
        setLeftText(S.quests.getConditionName(data.type) + " " + getSepLeft() + S.getMissionNameShort(Integer.valueOf(data.args[0])) + " Mission" + getSepRight());

        if (data.args.length > 1) amount = Integer.valueOf(data.args[1]);
        else amount = 1;

        setRightText(amount + "");

    }

    @Override
    public void setProgress(QuestParsedProgress progress) {
        setRightText(progress.args[0] + " / " + amount);
    }

    int amount;

}
