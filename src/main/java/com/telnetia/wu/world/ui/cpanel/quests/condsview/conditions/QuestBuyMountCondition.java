/*
 * Shows one quest row for either buying equipment or mounting it, chosen by the condition type
 * string. Both cases read the equipment type and id from the first two arguments.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestBuyMountCondition extends QuestConditionView {

    public QuestBuyMountCondition (QuestParsedCondition data, boolean preview) {
        super(data, preview);

        int type = Integer.valueOf(data.args[0]), id = Integer.valueOf(data.args[1]);
        if (data.type.equals("BUYEQP")) {

            // Only the buying case has a third argument, the required count, which setProgress
            // reuses.
            amount = Integer.valueOf(data.args[2]);
            setLeftText(S.QU_COND_BUY_EQUIP + " " + S.getEquipTypeName(type) + " " + S.getEquipName(type, id));
            setRightText(amount + "");

        } else {

            setLeftText(S.QU_COND_MOUNT_EQUIP + " " + S.getEquipTypeName(type));
            setRightText(S.getEquipName(type, id));

        }

    }

    @Override
    public void setProgress(QuestParsedProgress progress) {

        // Mount rows keep the item name on the right, so progress leaves them unchanged.
        if (getData().type.equals("BUYEQP"))
            setRightText(progress.args[0] + " / " + amount);

    }

    int amount;

}
