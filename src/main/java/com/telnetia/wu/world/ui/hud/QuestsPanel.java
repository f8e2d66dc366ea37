/*
 * Shows accepted quests in a HUD panel: a drop-down picks one quest, and a scroll pane below it
 * shows that quest's condition view; a centered label takes their place when the list is empty.
 * setListData rebuilds the list only when the incoming ids differ in count or order, and
 * setProgressData pushes progress text into the views of matching quests. setupQuests switches
 * visibility and selects the first quest after each rebuild, and switchToQuest swaps the scroll
 * content and records activeQuest. setSize lays out the select box, its underline bar and the
 * pane, and widens every condition view to the pane width minus the scrollbar.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionsRootView;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanel;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;

public class QuestsPanel extends HUDPanel {

	ScrollPane container;
	UIBar splitBarTop;
	SelectBox select;
	Array<Quest> quests;
	Quest activeQuest;
	Label noQuestsLbl;

	public QuestsPanel() {
		super(new HUDPanelModel("quests"), S.QUESTS.toUpperCase(), "quests");

		// The pane starts empty; switchToQuest sets its content.
		addActor(container = new ScrollPane(null, Assets.getSkin("uiskin.json")));


		container.setFadeScrollBars(false);
		// The style is copied before its background is blanked, so the skin's own ScrollPane style
		// keeps its background.
		ScrollPane.ScrollPaneStyle paneStyle = new ScrollPane.ScrollPaneStyle(container.getStyle());
		paneStyle.background = new BaseDrawable();
		container.setStyle(paneStyle);

		addActor(splitBarTop = new UIBar());
		splitBarTop.setColor(UI.ACTIVE_COLOR);

		SelectBox.SelectBoxStyle selectStyle = new SelectBox.SelectBoxStyle(Assets.getSkin("uiskin.json").get(SelectBox.SelectBoxStyle.class));
		selectStyle.font = AFonts.get("osans12.ttf");
		selectStyle.fontColor = Color.SKY;
		selectStyle.background.setTopHeight(3);
		selectStyle.background.setBottomHeight(3);

		List.ListStyle listStyle = new List.ListStyle(selectStyle.listStyle);
		listStyle.font = AFonts.get("osans12.ttf");
		listStyle.fontColorSelected = Color.WHITE;
		listStyle.fontColorUnselected = Color.SKY;
		listStyle.background = listStyle.selection;
		listStyle.background.setTopHeight(5);
		listStyle.background.setBottomHeight(5);


		selectStyle.listStyle = listStyle;

		select = new SelectBox(selectStyle);
		select.addListener(new CursorListener());
		addActor(select);

		quests = new Array<Quest>();

		// An empty list maps to null, which empties the pane; otherwise the selected quest is
		// shown.
		select.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if(select.getItems().size == 0) switchToQuest(null);
				else switchToQuest((Quest) select.getSelected());
			}
		});

		noQuestsLbl = new Label(S.HUD_QU_NO_ACCEPTED, UI.LABEL_STYLE_MINOR_MUTED);
		noQuestsLbl.setAlignment(Align.center);
		noQuestsLbl.setWrap(true);
		addActor(noQuestsLbl);

		setMaximizedSize(270, 150);
		// Called last, because it needs the select box, the pane and the label to exist.
		setupQuests();
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		splitBarTop.setSize(getInnerWidth() - 5, 1);

		select.setWidth(getInnerWidth() - 25);
		// The select box is pinned to the panel's top edge, and the bar sits right under it. The
		// pane fills the space from the bottom up to 8 px below the select box, so a select bottom
		// at y 120 gives a pane 112 px high.
		select.setPosition(10, getHeight(), Align.topLeft);
		splitBarTop.setPosition(select.getX(Align.left), select.getY(Align.bottom), Align.topLeft);

		float w = getInnerWidth() - 5;
		float h = select.getY(Align.bottom) - 8;
		container.setSize(w, h);
		container.setPosition(5, 0, Align.bottomLeft);

		noQuestsLbl.setWidth(getWidth() - 20);
		noQuestsLbl.setPosition(getInnerWidth()/2, getInnerHeight()/2, Align.center);

		// Condition views are resized here, so their content fits beside the scrollbar after every
		// resize.
		for (Quest quest : quests) {
			quest.conditions.setWidth(getRoomWidth());
		}
	}

	/**
	 * Only appends to the list; the select box shows the new quest after setupQuests runs, as
	 * setListData does.
	 */
	public void addQuest(int id, String title, String conditionsText) {
		Quest quest = new Quest();
		quest.id = id;
		quest.title = title;
		QuestConditionsRootView view = new QuestConditionsRootView(false);
		view.setConditions(conditionsText);
		view.padRight(5).padBottom(5);
		quest.conditions = view;
		quests.add(quest);
	}


	@Override
	public void clear() {
		quests.clear();
		setupQuests();
	}

	private float getRoomWidth() {
		return container.getWidth() - container.getScrollBarWidth();
	}

	public void setListData(Object[][] data) {
		// Each row holds an Integer id at [0], the title at [1] and the condition text at [3].
		// With current ids [4, 7], incoming [4, 7] returns early and keeps the selection, while
		// [7, 4] rebuilds the list.
		boolean sameData = quests.size == data.length;
		if(sameData) {
			for (int i = 0; i < data.length; i++) {
				if(quests.get(i).id != (Integer) data[i][0]) {
					sameData = false;
					break;
				}
			}
		}

		if(sameData) return;

		// clear already shows the empty state; the second setupQuests call shows the rebuilt list.
		clear();

		for (Object[] datum : data) {
			addQuest((int) datum[0], (String) datum[1], (String) datum[3]);
		}
		setupQuests();
	}

	public void setProgressData(Object[][] data) {
		// Each row holds an id at [0] and the progress text at [1]; ids with no matching quest are
		// ignored.
		for (Object[] datum : data) {
			int questId = (int) datum[0];
			String progress = (String) datum[1];
			for (Quest quest : quests) {
				if(quest.id == questId) {
					quest.conditions.setProgressData(progress);
				}
			}
		}
	}


	public void setupQuests() {
		if(quests.size == 0) {
			select.clearItems();
			container.setWidget(null);
			noQuestsLbl.setVisible(true);
			container.setVisible(false);
			select.setVisible(false);
			splitBarTop.setVisible(false);
		}
		else {
			container.setVisible(true);
			select.setVisible(true);
			splitBarTop.setVisible(true);
			noQuestsLbl.setVisible(false);
			select.setItems(quests);
			// If the first quest is already active, switchToQuest returns early, so the view and
			// its scroll position stay as they were.
			switchToQuest(quests.get(0));
		}
	}

	private void switchToQuest(Quest quest) {
		if(quest == null) {
			container.setActor(null);
			return;
		}

		if(activeQuest == quest) return;
		select.setSelected(quest);
		container.setActor(quest.conditions);
		// Layout runs before the scroll reset, so the scroll range reflects the new content.
		container.layout();
		container.setScrollY(0f);
		activeQuest = quest;
	}

	static class Quest {
		public int id;
		public String title;
		public QuestConditionsRootView conditions;

		@Override
		public String toString() {
			return title;
		}
	}
}
