/*
 * Wraps a titled Panel2 around a horizontal row of cells. After each added cell, resize() fits the
 * panel to the row's preferred size, adopts that as the group's size, and places the row at the
 * panel's inner padding.
 */
package com.telnetia.wu.world.ui.cpanel.equip.overview;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.Panel2;

class PanelAmmo extends SpGroup {
	Panel2 panel;
	HorizontalGroup items;

	PanelAmmo(String title) {
		addActor(panel = new Panel2(title));
		addActor(items = new HorizontalGroup());
		// Cells of different heights line up along their bottoms, with a gap of 10 between them.
		items.bottom();
		items.space(10);
	}

	void addItem(Actor i) {
		items.addActor(i);
		resize();
	}

	void addItems(Actor...ai) {
		for (Actor i : ai) addItem(i);
	}

	private void resize() {
		panel.setSizeByInner(items.getPrefWidth(), items.getPrefHeight());
		setSize(panel.getWidth(), panel.getHeight());
		items.setPosition(panel.getPadLeft(), panel.getPadBottom(), Align.bottomLeft);
	}
}
