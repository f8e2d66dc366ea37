/*
 * Renders one quest row listing map targets: each argument becomes a map label, and the labels are
 * joined with " / " into the formatted condition text.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestMapSoCondition extends QuestConditionView {

    public QuestMapSoCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        setLeftText("- " + S.format(S.QU_COND_MAP, parseMasks(data.args)));

    }

    String parseMasks(String[] args) {
        String str = "";

        for (int i = 0; i < args.length; i++) {
            if (i > 0) str += " / ";
            str += parseMask(args[i]);
        }

        return str;
    }

    /**
     * The first character picks a prefix and only the second character is appended, so "V3"
     * becomes "U-3"; T and G give fixed labels, and any other first character returns the argument
     * unchanged.
     */
    String parseMask(String arg) {
        char i = arg.charAt(0);
        String prefix;

        if (i == 'T') return "T-1";
        else if (i == 'G') return "G-1";
        else if (i == 'h') prefix = S.QU_COND_MAP_ON_HOSTILE.toLowerCase() + " X-";
        else if (i == 'f') prefix = S.QU_COND_MAP_ON_FRIENDLY.toLowerCase() + " X-";
        else if (i == 'V') prefix = "U-";
        else if (i == 'S') prefix = "R-";
        else if (i == 'O') prefix = "E-";
        else return arg;

        arg = prefix + arg.charAt(1);

        return arg;
    }

}
