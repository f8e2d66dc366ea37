/*
 * Builds a quest row for destroying ships that match the mask in the first argument, with the
 * required count from the optional second argument, or 1 when it is absent; setProgress shows done
 * over that count.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestDestroyCondition extends QuestConditionView {

    public QuestDestroyCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        setLeftText(S.quests.getConditionName(data.type) + " " + getSepLeft() + S.ships.getShipNameFromMask(data.args[0]) + getSepRight());

        // A condition with only a mask argument counts as one kill.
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
