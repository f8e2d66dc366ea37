/*
 * Draws a ship's HP and shield bars on a translucent black backing, with HP on the upper row,
 * shield on the lower, and a gold bar over the HP bar for hitpoints above the maximum. Values are
 * fractions of the maximum, and a negative value hides its bar.
 */
package com.telnetia.wu.world.map.objects.ship.views.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.ProgressBar;
import com.telnetia.wu.app.ui.elements.UIPane;

public class ShipHullBars extends SpGroup {
	private static Color bgColor = Color.valueOf("00000077");
	UIPane bg;
	private static Color extraHpColor = Color.valueOf("e1b727FF");
	private static Color hpColor = Color.valueOf("3cac19");
	private static Color shieldColor = Color.valueOf("1b9dda");

	ProgressBar hpBar;
	ProgressBar extraBar;
	ProgressBar shBar;
	private float hp = -1;
	private float shield = -1;
	private float lineWidth = 100;
	private float lineHeight = 4;
	private float border = 1;
	private float gap = 3;

	ShipHullBars() {
		setTouchable(Touchable.disabled);

		addActor(bg = new UIPane(Color.BLACK));
		bg.getColor().a = 0.3f;
		addActor(hpBar = new ProgressBar(bgColor, hpColor));
		addActor(shBar = new ProgressBar(bgColor, shieldColor));
		addActor(extraBar = new ProgressBar(bgColor, extraHpColor));

		hpBar.setSize(lineWidth, lineHeight);
		shBar.setSize(lineWidth, lineHeight);
		extraBar.setSize(lineWidth, lineHeight);

		// 100 by 11 px: two 4 px rows with a 3 px gap; the backing reaches 1 px past each side.
		setSize(lineWidth, lineHeight * 2 + gap);

		bg.setBounds(-border, -border, getWidth() + 2 * border, getHeight() + 2 * border);

		hpBar.setY(lineHeight + gap);
		extraBar.setY(lineHeight + gap);

		// Both start at -1, so the bars and backing stay hidden until real values arrive.
		setHitpoints(hp);
		setShield(shield);
	}

	public void setHitpoints (float val) {
		// Clamped to 2; above 1 the overflow shows on the gold bar, so 1.4 gives an extra bar at
		// 0.4.
		if (val > 2) val = 2;
		hp = val;
		hpBar.setProgress(hp);
		if (this.hp < 0) {
			hpBar.setVisible(false);
			bg.setVisible(false);
		} else {
			hpBar.setVisible(true);
			bg.setVisible(true);
		}
		if (this.hp > 1) {
			extraBar.setVisible(true);
			extraBar.setProgress(this.hp -1);
		} else {
			extraBar.setVisible(false);
		}
	}

	public void setShield(float val) {
		if (val > 1) val = 1;
		this.shield = val;
		shBar.setProgress(shield);
		if (this.shield < 0) {
			shBar.setVisible(false);
		} else
			shBar.setVisible(true);
	}

}
