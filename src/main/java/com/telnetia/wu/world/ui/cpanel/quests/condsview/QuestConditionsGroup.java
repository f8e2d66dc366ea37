/*
 * Builds a two-column table for a condition group: an optional instruction label, an optional thin
 * sidebar line, a list of regular children, and a separate list for side-objective and
 * anti-condition children. setData rebuilds the whole table, recursing into nested groups and
 * using ConditionViewFactory for leaves. Every child is also kept in a flat list so that
 * getCondition can search the tree depth first.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

class QuestConditionsGroup extends QuestBaseCondition {

	private Array<QuestBaseCondition> conditions = new Array<QuestBaseCondition>();

	private VerticalGroup condsGroup, soCondsGroup;
	private Label infoLbl;
	private boolean preview;
	private boolean isRootGroup;

	/**
	 * A vertical list that expands and fills its cell, so child rows stretch to the column width.
	 */
	private static class CondsListGroup extends VerticalGroup {
		CondsListGroup(){
			super();
			expand();
			fill();
		}
	}

	QuestConditionsGroup(boolean preview){
		super();
		align(Align.topLeft);
		this.preview = preview;
		padBottom(5f);
	}

	@Override
	public void setData(QuestParsedCondition data) {
		super.setData(data);

		// Removes the earlier rows and the lookup list so that setData can be called again on the
		// same group.
		clear();
		conditions.clear();
		
		boolean showSideBar = false;

		if(data.oneOfCond || data.ordered){

			String infoText = data.oneOfCond ? S.COMPLETE_ONE_OF+":" : S.COMPLETE_IN_ORDER+":";

			add(infoLbl = new Label(infoText, isPreview() ? UI.LABEL_STYLE_MAIN_MUTED : UI.LABEL_STYLE_MINOR_MUTED)).colspan(2).left().padBottom(3f).row();
			showSideBar = true;
		}

		int condCount = 0;
		boolean hasSidebarSo = false;
		boolean hasSideBarAnti = false;

		for(QuestParsedCondition cond: data.childs){
			// Counts child groups and plain conditions. For example, children [plain, plain, side
			// objective] give condCount 2 and hasSidebarSo true, so the sidebar is shown.
			if(cond.isGroup || !cond.isSoCondition && !cond.antiCond)
				condCount++;
			if(cond.isSoCondition)
				hasSidebarSo = true;
			else if(cond.antiCond)
				hasSideBarAnti = true;
		}

		// With fewer than two counted children, flagged extras alone do not add the sidebar.
		if(condCount > 1){

			if(hasSidebarSo || hasSideBarAnti)
				showSideBar = true;
		
		}

		if(showSideBar) {
			UIPane sidebar = new UIPane(UI.SKY_COLOR);
			sidebar.setWidth(1f);
			add(sidebar).fillY().padRight(5f).width(1f);
		}

		condsGroup = new CondsListGroup();
		condsGroup.space(3f);

		// Without the sidebar, the list spans both columns so it starts at the left edge.
		add(condsGroup).expandX().fillX().colspan(showSideBar ? 1 : 2);
		row();

		if(data.childs != null){
			for(QuestParsedCondition cond: data.childs){
				if(cond.isGroup) {
					QuestConditionsGroup group = new QuestConditionsGroup(isPreview());
					group.setData(cond);
					addConditition(group);
				} else
					addConditition(ConditionViewFactory.createCondition(cond, isPreview()));
			}
		}
	}

	public void addConditition(QuestBaseCondition cond){
		if(cond.getData().isSoCondition || cond.getData().antiCond){

			// The extra list is created on first use, below the main list. The hasParent check
			// makes a new one after clear() has detached the old list during a rebuild.
			if(soCondsGroup == null || !soCondsGroup.hasParent()){
				add(soCondsGroup = new CondsListGroup()).expandX().fillX().colspan(2);
			}

			// side-objective conditions go first, anti-conditions last
			if(cond.getData().isSoCondition)
				soCondsGroup.addActorAt(0, cond);
			else
				soCondsGroup.addActor(cond);

		}else condsGroup.addActor(cond);

		// Every child is recorded here whichever list displays it, so id lookups cover both lists.
		conditions.add(cond);
	}

	@Override
	public QuestConditionView getCondition(int condId) {
		// Children are searched in the order they were added and the first match wins, so a
		// duplicate id resolves to the earliest row.
		for(QuestBaseCondition cond: conditions){
			QuestConditionView c = cond.getCondition(condId);
			if(c != null)
				return c;
		}
		return null;
	}

	protected boolean isPreview(){
		return preview;
	}

	protected void setIsRootGroup(boolean flag){
		isRootGroup = flag;
	}

	protected boolean isRootGroup(){
		return isRootGroup;
	}
}
