/*
 * Displays a quest row about deaths; the optional first argument goes both to the ship-mask name
 * lookup and into the required count, which defaults to 1. Only counts above one show numbers on
 * the right.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestDeathCondition extends QuestConditionView {

    int amount = 1;

    public QuestDeathCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        setLeftText(S.quests.getConditionName(data.type) + (data.args.length > 0 ? " " + S.ships.getShipNameFromMask(data.args[0]) : ""));

        if (data.args.length > 0)
            amount = Integer.valueOf(data.args[0]);

        // Anti-conditions drop the ship name for a fixed label, choosing the prohibited text when
        // the count is 1 or less.
        if (data.antiCond) {
            if (amount > 1)
                setLeftText(S.QU_COND_DEATH);
            else
                setLeftText(S.QU_COND_DEATH_PROHIBITED);
        }

        if (amount > 1)
            setRightText(amount + "");
        else
            setRightText("");

    }

    @Override
    public void setProgress(QuestParsedProgress progress) {
        if (amount > 1)
            setRightText(progress.args[0] + " / " + amount);
    }
}
