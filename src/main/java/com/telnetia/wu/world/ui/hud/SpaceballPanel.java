/*
 * Small HUD panel showing three faction scores, with a thin bar under the leading faction's
 * caption. The constructor fixes the size at 220 by 72 and lays out three captions at 1/6, 3/6 and
 * 5/6 of the usable width, with a score label under each. updateScores writes values from an array
 * indexed by the Settings faction constants, and setLeader moves the bar under the matching
 * caption.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDSmallPanel;

public class SpaceballPanel extends HUDSmallPanel {

	int margin = 8;
	int lineWidth = 200;
	int lineHeight = 15;
	int captionMargin = 50;
	Label usaScoreL;
	Label ruScoreL;
	Label euScoreL;
	Label euScore;
	Label ruScore;
	Label usaScore;
	UIBar leaderBar;

	public SpaceballPanel() {
		super(new HUDPanelModel("sball"), S.SBALL.toUpperCase(), "sball");
		setSize(50 + 170, 72);
		// The starting spot comes from the screen size: x is 200 px left of the screen width and y
		// is 50 px below its height.
		setPosition(Gdx.graphics.getWidth() - lineWidth, Gdx.graphics.getHeight() - 50);

		Label.LabelStyle style = UI.LABEL_STYLE_MAIN;
		addActor(usaScoreL = new Label(S.FACTION_1_SH, style));
		addActor(ruScoreL = new Label(S.FACTION_2_SH, style));
		addActor(euScoreL = new Label(S.FACTION_3_SH, style));
		addActor(euScore = new Label("0", style));
		addActor(ruScore = new Label("0", style));
		addActor(usaScore = new Label("0", style));

		float scoreMargin = 10f;
		// If getInnerWidth() returned 200, statsW would be 180, and the caption centers would fall
		// at x 40, 100 and 160, with their tops 5 px below the panel's top.
		float statsW = getInnerWidth() - scoreMargin * 2;
		float scorePadL = scoreMargin;
		euScoreL.setPosition(statsW * 5f / 6f + scorePadL, getHeight() - scoreMargin / 2f, Align.top);

		usaScoreL.setPosition(statsW * 1f / 6f + scorePadL, getHeight() - scoreMargin / 2f, Align.top);

		ruScoreL.setPosition(statsW * 3f / 6f + scorePadL, getHeight() - scoreMargin / 2f, Align.top);

		// All three score rows take their y from euScoreL's bottom, 8 px lower; the captions share
		// a top and a style, so the rows line up.
		euScore.setPosition(euScoreL.getX(Align.center), euScoreL.getY(Align.bottom) - 8, Align.top);
		ruScore.setPosition(ruScoreL.getX(Align.center), euScoreL.getY(Align.bottom) - 8, Align.top);
		usaScore.setPosition(usaScoreL.getX(Align.center), euScoreL.getY(Align.bottom) - 8, Align.top);

		addActor(leaderBar = new UIBar());
		// The bar stays hidden until setLeader receives one of the three faction constants.
		leaderBar.setVisible(false);
		leaderBar.setHeight(3);
	}

	public void updateScores(int[] scores) {
		// The array must reach the largest of the three constant indexes; euScore shows ORION,
		// ruScore SOLAR and usaScore VEGA.
		euScore.setText("" + scores[Settings.ORION]);
		ruScore.setText("" + scores[Settings.SOLAR]);
		usaScore.setText("" + scores[Settings.VEGA]);
	}

	public void setLeader(int faction) {
		// The faction mapping matches updateScores; the bar takes the caption's preferred width,
		// and any other value hides it again.
		leaderBar.setVisible(true);
		if(faction == Settings.VEGA) {
			leaderBar.setWidth(usaScoreL.getPrefWidth());
			leaderBar.setPosition(usaScoreL.getX(Align.left), usaScoreL.getY(Align.bottom), Align.top);
		}
		else if(faction == Settings.ORION) {
			leaderBar.setWidth(euScoreL.getPrefWidth());
			leaderBar.setPosition(euScoreL.getX(Align.left), euScoreL.getY(Align.bottom), Align.top);
		}
		else if(faction == Settings.SOLAR) {
			leaderBar.setWidth(ruScoreL.getPrefWidth());
			leaderBar.setPosition(ruScoreL.getX(Align.left), ruScoreL.getY(Align.bottom), Align.top);
		}
		else leaderBar.setVisible(false);

	}
}
