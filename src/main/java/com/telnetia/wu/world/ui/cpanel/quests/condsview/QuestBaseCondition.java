/*
 * Base table for every condition row and group, holding its parsed condition and an id lookup that
 * returns null unless overridden.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.telnetia.commons.quests.QuestParsedCondition;

public class QuestBaseCondition extends Table{

	private QuestParsedCondition data;

	protected void setData(QuestParsedCondition data){
		this.data = data;
	}

	protected QuestParsedCondition getData(){
		return data;
	}

	public QuestConditionView getCondition(int condId){
		return null;
	}

}
