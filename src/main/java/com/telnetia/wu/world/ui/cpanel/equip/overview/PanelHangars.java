/*
 * Shows the hangars as a titled row of HangarCells that update() rebuilds from scratch. It adds
 * one cell per packet, plus a purchase cell when ds is non-negative, then fits the panel to the
 * row.
 */
package com.telnetia.wu.world.ui.cpanel.equip.overview;

import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.HangarInPacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.Panel2;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

class PanelHangars extends SpGroup {
	ControlPanel cPanel;
	Panel2 panel;
	HorizontalGroup items;

	PanelHangars(ControlPanel cPanel) {
		this.cPanel = cPanel;
		addActor(panel = new Panel2(S.HANGARS));
		addActor(items = new HorizontalGroup());
		items.bottom();
		items.space(10);
	}

	public void update(HangarInPacket[] h, int ds) {
		// Old cells are dropped along with their click listeners. An empty array together with a
		// negative ds leaves an empty row.
		items.clear();

		for (HangarInPacket hdata : h) {
			HangarCell cell = new HangarCell(cPanel, hdata);
			items.addActor(cell);
		}

		// a non-negative value is the price of a new hangar slot
		if (ds >= 0) {
			HangarCell cell = new HangarCell(cPanel, ds);
			items.addActor(cell);
		}

		resize();
	}

	private void resize() {
		// Unlike PanelAmmo, the row is given its preferred size explicitly before the panel is
		// fitted around it.
		items.setSize(items.getPrefWidth(), items.getPrefHeight());
		panel.setSizeByInner(items.getPrefWidth(), items.getPrefHeight());
		setSize(panel.getWidth(), panel.getHeight());
		items.setPosition(panel.getPadLeft(), panel.getPadBottom(), Align.bottomLeft);
	}
}
