/*
 * Maps a parsed quest condition to the view that displays it by comparing its type code against a
 * fixed list of strings, passing the preview flag through unchanged. Several codes share one view
 * class, and any code not listed falls back to the generic QuestConditionView.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestBuyMountCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestCollectRewardBoxCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestDeathCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestDestroyCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestFlyToCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestMapSoCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestMissionsCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestRefineEnrichCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestResourcesCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestTimerCondition;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions.QuestTravelCondition;

class ConditionViewFactory {

	/**
	 * Checks run top to bottom and the first exact, case-sensitive match wins. A null cond or a
	 * null cond.type throws NullPointerException before any view is built.
	 */
	static QuestBaseCondition createCondition(QuestParsedCondition cond, boolean preview){

		if(cond.type.equals("D"))
			return new QuestDestroyCondition(cond, preview);

		else if(cond.type.equals("C"))
			return new QuestResourcesCondition(cond, preview);

		else if(cond.type.equals("COLCRG"))
			return new QuestResourcesCondition(cond, preview);

		else if(cond.type.equals("TR"))
			return new QuestResourcesCondition(cond, preview);

		else if(cond.type.equals("FT"))
			return new QuestFlyToCondition(cond, preview);

		else if(cond.type.equals("TD"))
			return new QuestTravelCondition(cond, preview);

		else if(cond.type.equals("TM"))
			return new QuestTimerCondition(cond, preview);

		else if(cond.type.equals("COMPMIS"))
			return new QuestMissionsCondition(cond, preview);

		else if(cond.type.equals("M"))
			return new QuestMapSoCondition(cond, preview);

		else if(cond.type.equals("SD"))
			return new QuestDeathCondition(cond, preview);

		else if(cond.type.equals("REFINE"))
			return new QuestRefineEnrichCondition(cond, preview);

		else if(cond.type.equals("ENRCH"))
			return new QuestRefineEnrichCondition(cond, preview);

		else if(cond.type.equals("CRB"))
			return new QuestCollectRewardBoxCondition(cond, preview);

		else if(cond.type.equals("BUYEQP"))
			return new QuestBuyMountCondition(cond, preview);

		else if(cond.type.equals("MNTEQP"))
			return new QuestBuyMountCondition(cond, preview);

		// Every other code gets the plain two-label row. Group nodes are not built here, because
		// QuestConditionsGroup creates them itself for children marked isGroup.
		return new QuestConditionView(cond, preview);
	}

}
