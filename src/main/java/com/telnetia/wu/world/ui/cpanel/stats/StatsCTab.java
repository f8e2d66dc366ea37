/*
 * Shows a statistics section of the control panel as a row of five tabs above a divider bar.
 * Clicking a tab calls showTab, which drops the current content group and builds a new one for
 * that id. The GENERAL id builds the nested GeneralTab, which asks the server for data and draws
 * its labels when the reply arrives. show builds the first content group and then calls setSize to
 * place it together with the bar and the tabs. hide resets the remembered id so that the next show
 * builds the content again.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Ranks;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.stats.GeneralStatsResponse;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class StatsCTab extends ControlTab {
	
	/**
	 * Content group of the selected tab; it is replaced on every tab switch and removed on hide.
	 */
	Group currentTab;
	/**
	 * Starts at 0, and hide sets it to -1; neither matches a tab id, so the next showTab call
	 * always builds content.
	 */
	int currentTabId;
	
	/**
	 * Left inset shared by the content, the bar and the tabs; content width is the tab width minus
	 * this.
	 */
	int pad=30;
	/**
	 * Space kept above the content for the tab row; the divider bar sits this far below the top.
	 */
	int topBarHeight=44;
	
	/**
	 * Ids passed to UITab and back into showTab; the DESTROYS id is labelled war ranks and builds
	 * WarRankTab, while the EFFICIENCY id builds DestroysTab.
	 */
	private final int 
	GENERAL_TAB=1,
	SCORE_TAB=2,
	CLANS_TAB=3,
	DESTROYS_TAB=4,
	EFFICIENCY_TAB=5
	;
	
	UIBar topBar;
	Label.LabelStyle mainLStyle;
	UITabs tabs;
	
	public StatsCTab(String title, final ControlPanel cPanel) {
		super(title, cPanel);
		
		addActor(topBar=new UIBar(sr));
		mainLStyle=new Label.LabelStyle();mainLStyle.font=AFonts.get("osans16.ttf");
		
		// Tab clicks go to showTab, which ignores a click on the tab already shown.
		tabs=new UITabs(){@Override public void tabClicked(int id) {showTab(id);}};
		tabs.addTab(new UITab(GENERAL_TAB, S.GENERAL_WORD.toUpperCase()));
		tabs.addTab(new UITab(SCORE_TAB, S.SCORE.toUpperCase()));
		tabs.addTab(new UITab(CLANS_TAB, S.CLANS.toUpperCase()));
		tabs.addTab(new UITab(DESTROYS_TAB, "WAR RANKS"));
		tabs.addTab(new UITab(EFFICIENCY_TAB, S.CP_STAT_DESTROYS_TAB_TITLE.toUpperCase()));
		addActor(tabs);
	}
	
	/**
	 * Content is rebuilt from scratch on each switch, so a GeneralTab or TopTab-based tab sends
	 * its data request again every time it is reopened.
	 */
	protected void showTab(int id) {
		if(this.currentTabId==id)return;
		this.currentTabId=id;
		if(currentTab!=null)currentTab.remove();
		tabs.switchTab(id);
		if(id==GENERAL_TAB) currentTab=new GeneralTab();
		else if(id==SCORE_TAB) currentTab=new TotalScoreTab();
		else if(id==CLANS_TAB) currentTab=new ClansTab();
		else if(id==DESTROYS_TAB) currentTab=new WarRankTab();
		else if(id==EFFICIENCY_TAB) currentTab=new DestroysTab();
		// Content fills the area right of the inset and below the tab row, anchored bottom-left; a
		// 600x400 tab gives it 570x356 at x=30.
		currentTab.setSize(getWidth()-pad, getHeight()-topBarHeight);
		currentTab.setPosition(pad, 0, Align.bottomLeft);
		addActor(currentTab);
	}
	
	@Override public void setSize(float width, float height) {
		super.setSize(width, height);
		currentTab.setSize(getWidth()-pad, getHeight()-topBarHeight);
		currentTab.setPosition(pad, 0, Align.bottomLeft);
		topBar.setSize(getWidth()-pad, 2);
		topBar.setPosition(pad, getHeight()-topBarHeight, Align.bottomLeft);
		tabs.setPosition(pad, getHeight(), Align.topLeft);
	}
	
	@Override public void show() {
		super.show();
		// Starts the panel's loading state, which GeneralTab ends once its reply arrives.
		cPanel.loadStart();
		showTab(GENERAL_TAB);
		// Re-applies the current size now that currentTab exists, so the override places it along
		// with the bar and tabs.
		setSize(getWidth(), getHeight());
	}
	
	@Override public void hide() {
		super.hide();
		if(currentTab!=null)currentTab.remove();
		currentTabId=-1;
	}
	
	@Override public void draw(Batch batch, float alpha) {
		// A copy is kept because children may change the batch tint while drawing; restoring it
		// keeps that tint off whatever is drawn after this tab.
		Color prevC=batch.getColor().cpy();
		super.draw(batch, alpha);
		batch.setColor(prevC);
	}
	
	/**
	 * Overview tab with the player's rank and score, the next rank target, faction totals and a
	 * top players list, all built in one pass when the server reply arrives.
	 */
	private class GeneralTab extends SpGroup {
		Label userInfo;
			UIBar uBar;
			Label 
			curRankL, curRank, 
			curScoreL, curScore, 
			nextRankL, nextRank, 
			nextScoreL, nextScore;
			
		Label fractionScores;
			UIBar fBar;
			Label EUScoreL, EUScore, RUScoreL, RUScore, USAScoreL, USAScore;
			
		Label topPL;
			UIBar tBar;
		
		GeneralStatsResponse info;
		
		public GeneralTab() {
			// Request type 1 fetches the general stats; the listener set next renders the reply
			// and then ends the panel's loading state.
			PacketsSender.sendStatsRequest(1);
			GameNetwork.setOnReceiveListener(GeneralStatsResponse.class, new ReceiveListener() {
				@Override public void onReceive(Object object) {
					info=(GeneralStatsResponse)object;
					render();
					cPanel.loadEnd();
				}
			});
		}
		
		private void render() {
			// Two columns split the width around a 60 px gap: with a width of 570, segment1X =
			// (570-60-10)/2 = 250 is the left column's right edge and bar width, and segment2X =
			// 250+30 = 280 starts the right column.
			int rowY=30; int centerX=60, fromCenterXpad=10;
			float segment1X=((getWidth()-centerX-fromCenterXpad)/2);
			float segment2X=((getWidth()-centerX-fromCenterXpad)/2)+centerX/2;
			
			addActor(userInfo=new Label(S.USER_INFO, mainLStyle));
			addActor(uBar=new UIBar(sr));uBar.setSize(segment1X, 2);
			
			addActor(curRankL=new Label(S.YOUR_RANK, mainLStyle));
			addActor(curScoreL=new Label(S.YOUR_SCORE, mainLStyle));
			addActor(curRank=new Label(S.getRank(info.rank), mainLStyle));
			addActor(curScore=new Label(info.score+"", mainLStyle));
			
			// The left column stacks downward from 30 px below the top, each row 10 px under the
			// previous one's bottom.
			userInfo.setPosition(0, getHeight()-rowY, Align.topLeft);
			uBar.setPosition(0, userInfo.getY(Align.bottom)-10, Align.topLeft);
			
			curRankL.setPosition(0, uBar.getY(Align.bottom)-10, Align.topLeft);
			curScoreL.setPosition(0, curRankL.getY(Align.bottom)-10, Align.topLeft);
			
			// Values are right-aligned at segment1X on the vertical center of their caption.
			curRank.setPosition(segment1X, curRankL.getY(Align.left), Align.right);
			curScore.setPosition(segment1X, curScoreL.getY(Align.left), Align.right);
			
			// Marshal has no next rank, so those two rows are left out.
			if(info.rank!=Ranks.MARSHAL){
				addActor(nextRankL=new Label(S.NEXT_RANK, mainLStyle));
				addActor(nextScoreL=new Label(S.NEXT_SCORE, mainLStyle));
				addActor(nextRank=new Label(S.getRank(info.nextRank), mainLStyle));
				addActor(nextScore=new Label(info.nextRankScore+"", mainLStyle));
				
				nextRankL.setPosition(0, curScoreL.getY(Align.bottom)-10, Align.topLeft);
				nextScoreL.setPosition(0, nextRankL.getY(Align.bottom)-10, Align.topLeft);
				
				nextRank.setPosition(segment1X, nextRankL.getY(Align.left), Align.right);
				nextScore.setPosition(segment1X, nextScoreL.getY(Align.left), Align.right);
			}
			
			// The FACTION_1, 2 and 3 texts pair with the VEGA, SOLAR and ORION entries of the
			// score and member arrays.
			addActor(USAScoreL=new Label(S.FACTION_1, mainLStyle));
			addActor(RUScoreL=new Label(S.FACTION_2, mainLStyle));
			addActor(EUScoreL=new Label(S.FACTION_3, mainLStyle));
			addActor(USAScore=new Label(S.FRACTION_POINTS+": "+info.fractsScore[Settings.VEGA]+" / "+S.FRACTION_MEMBERS+": "+info.fractsPlayers[Settings.VEGA], mainLStyle));
			addActor(RUScore=new Label(S.FRACTION_POINTS+": "+info.fractsScore[Settings.SOLAR]+" / "+S.FRACTION_MEMBERS+": "+info.fractsPlayers[Settings.SOLAR], mainLStyle));
			addActor(EUScore=new Label(S.FRACTION_POINTS+": "+info.fractsScore[Settings.ORION]+" / "+S.FRACTION_MEMBERS+": "+info.fractsPlayers[Settings.ORION], mainLStyle));
			
			// The faction block stacks upward from a fixed y of 200, so it does not move with the
			// tab height.
			EUScoreL.setPosition(0, 200, Align.bottomLeft);
			RUScoreL.setPosition(0, EUScoreL.getY(Align.top)+10, Align.bottomLeft);
			USAScoreL.setPosition(0, RUScoreL.getY(Align.top)+10, Align.bottomLeft);
			
			EUScore.setPosition(segment1X, EUScoreL.getY(Align.center), Align.right);
			RUScore.setPosition(segment1X, RUScoreL.getY(Align.center), Align.right);
			USAScore.setPosition(segment1X, USAScoreL.getY(Align.center), Align.right);
			
			addActor(fBar=new UIBar(sr));fBar.setSize(segment1X, 2);
			fBar.setPosition(0, USAScoreL.getY(Align.top)+10, Align.bottomLeft);
			
			addActor(fractionScores=new Label(S.FRACTION_SCORES, mainLStyle));
			fractionScores.setPosition(0, fBar.getY(Align.top)+10, Align.bottomLeft);
			
			addActor(topPL=new Label(S.TOP_10_PLAYERS, mainLStyle));
			addActor(tBar=new UIBar(sr));tBar.setSize(segment1X, 2);
			topPL.setPosition(segment2X, getHeight()-rowY, Align.topLeft);
			tBar.setPosition(segment2X, topPL.getY(Align.bottom)-10, Align.topLeft);
			
			// The first list row is centered half a caption height below the bar's bottom minus
			// 10, and each further row is 30 px lower.
			float top=tBar.getY(Align.bottom)-10-topPL.getPrefHeight()/2;
			for(int i=0; i<info.topPlayers.length; i++) {
				// Each entry splits on "&&&" into faction id, rank id, score and name as fields 0
				// to 3; a non-numeric field makes parsing throw, and fewer than four fields throws
				// on the array access.
				String item[] = info.topPlayers[i].split("\\&\\&\\&"); 
				
				String lNum=i+1+".";
				float itemY=top-i*30;
				Label itemNum=new Label(lNum, mainLStyle);
				addActor(itemNum);
				itemNum.setPosition(segment2X, itemY, Align.left);
				
				Label itemName=new Label(item[3], mainLStyle);
				addActor(itemName);
				Label itemScore=new Label(UI.numDelimit(Integer.parseInt(item[2])), mainLStyle);
				addActor(itemScore);itemScore.setAlignment(Align.right);
				itemName.setPosition(50+segment2X, itemY, Align.left);
				int id = Integer.valueOf(item[1]);
				// Rank id 0 draws no rank icon; any other id puts the icon right-aligned 5 px left
				// of the name.
				if(id!=0) {
					Image rank=new Image(Assets.getRankImg(id));
					addActor(rank);rank.setPosition(itemName.getX(Align.left)-5, itemY, Align.right);
				}
				int f = Integer.valueOf(item[0]);
				// Any faction id other than VEGA or SOLAR gets the orion icon.
				String fImgPath=f==Settings.VEGA?"icons/vega_sm.png":f==Settings.SOLAR?"icons/solar_sm.png":"icons/orion_sm.png";
				Image fImg=new Image(Assets.getTexture(fImgPath));
				// The faction icon right-aligns to the bar's right end, and the score right-aligns
				// 10 px to the left of the icon.
				addActor(fImg);fImg.setPosition(tBar.getX(Align.right), itemY, Align.right);
				itemScore.setPosition(fImg.getX(Align.left)-10, itemY, Align.right);
			}
			
		}
		
		/**
		 * Only forwards to the parent, so the widgets placed by render keep their positions when
		 * the size changes later.
		 */
		@Override public void setSize(float width, float height) {
			super.setSize(width, height);
		}
	}
	
}
