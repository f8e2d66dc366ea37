/*
 * Top-level condition view that parses a condition string into a tree and builds it, then applies
 * a progress string by finding each entry's condition id and updating that row. setConditions must
 * run first, or every lookup returns null and the progress is skipped.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview;

import com.telnetia.commons.quests.QuestConditionsParser;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.commons.quests.QuestProgressParser;

public class QuestConditionsRootView extends QuestConditionsGroup {

	private QuestConditionsParser parser = new QuestConditionsParser();

	public QuestConditionsRootView(boolean preview) {
		super(preview);
		setIsRootGroup(true);
	}

	public void setConditions(String data){
		clear();
		parser.setData(data);
		setData(parser.parse());
	}

	public void setProgressData(String data){
		QuestParsedProgress[] progressList = QuestProgressParser.parse(data);

		// A null or empty parse result leaves all rows unchanged.
		if(progressList == null || progressList.length == 0)
			return;

		for(QuestParsedProgress progress: progressList){
			QuestConditionView condition = getCondition(progress.condId);

			if(condition == null)
				continue;

			try{
				// "D" marks a completed condition
				if(progress.args[0].equals("D"))
					condition.complete();
				else condition.setProgress(progress);
			}catch(Exception e){
				// A failure in one entry, such as empty args, is printed and the loop moves on to
				// the next entry.
				e.printStackTrace();
			}
		}
	}
}
