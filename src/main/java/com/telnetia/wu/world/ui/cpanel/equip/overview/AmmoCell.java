/*
 * Shows one ammunition kind as a display cell. The constructor picks its title, icon and tint from
 * the ammo type and subtype. act() then periodically copies the matching counter from
 * WorldScreen.user into the Ammo object it was given and shows that number as the second label.
 */
package com.telnetia.wu.world.ui.cpanel.equip.overview;

import com.badlogic.gdx.graphics.Color;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.ItemPreview;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;

class AmmoCell extends ItemPreview {
	/**
	 * These are instance fields read only by the setSize call at the end of the constructor, so
	 * changing them afterwards does not resize the cell.
	 */
	public int WIDTH = 90, HEIGHT = 120;

	Ammo ammo;

	AmmoCell(final Ammo ammo) {
		super();
		this.ammo = ammo;
		setDisabled(true);

		String text = "";

		// type 1 = laser, 2 = rocket, 3 = energy
		if (ammo.type == Ammo.LASER) {
			int subtype = ammo.subtype;
			// Subtype 5 keeps the default label background, while the icon tint below is applied
			// to every laser subtype.
			if (subtype != 5)
				getLabelBg().setColor(UI.getLaserColor(subtype));
			text = S.getLaserAmmoName(subtype).toUpperCase();
			setIcon("icons/laser.png");
			getIcon().setColor(UI.getLaserColor(subtype));
		}
		if (ammo.type == Ammo.ENERGY) { text = S.getEnergyAmmoName(ammo.subtype).toUpperCase(); setIcon(Assets.getEnergyIcon(ammo.subtype)); }
		// Unlike the laser and energy branches, rocket names are not upper-cased.
		if (ammo.type == Ammo.ROCKET) { text = S.getRocketAmmoName(ammo.subtype); setIcon(Assets.getRocketIcon(ammo.subtype)); }

		setMainText(text);

		// This runs after setMainText, so laser subtype 4 gets a dark gray second label whatever
		// color the setup above left it.
		if ((ammo.type == Ammo.LASER) && (ammo.subtype == 4)) getSecondLabel().setColor(Color.DARK_GRAY);

		setSize(WIDTH, HEIGHT);
	}

	/**
	 * Starts at 0 and is stamped by update(), so the JTime.ready check measures the 5000 interval
	 * from the previous refresh.
	 */
	private long lastUpd;
	@Override
	public void act(float delta) {
		super.act(delta);

		if (JTime.ready(5000L, lastUpd)) update();
	}

	public void update() {
		// The stamp is taken before reading the counters, so a manual update() call also postpones
		// the next automatic one.
		lastUpd = JTime.now();

		// A subtype with no matching branch leaves ammo.quantity unchanged. For example, energy
		// subtype 5 or rocket subtype 4 would keep whatever value the Ammo object started with.
		if (ammo.type == Ammo.LASER) {
			int subtype = ammo.subtype;
			if (subtype == 1) ammo.quantity = WorldScreen.user.rlAmmo;
			if (subtype == 2) ammo.quantity = WorldScreen.user.glAmmo;
			if (subtype == 3) ammo.quantity = WorldScreen.user.blAmmo;
			if (subtype == 4) ammo.quantity = WorldScreen.user.wlAmmo;
			if (subtype == 5) ammo.quantity = WorldScreen.user.asAmmo;
			if (subtype == 6) ammo.quantity = WorldScreen.user.mrsAmmo;
		}
		if (ammo.type == Ammo.ENERGY) {
			int subtype = ammo.subtype;
			if (subtype == 1) ammo.quantity = WorldScreen.user.elEnergy;
			if (subtype == 3) ammo.quantity = WorldScreen.user.maEnergy;
			if (subtype == 4) ammo.quantity = WorldScreen.user.grEnergy;
			if (subtype == 2) ammo.quantity = WorldScreen.user.nuEnergy;
		}
		if (ammo.type == Ammo.ROCKET) {
			int subtype = ammo.subtype;
			if (subtype == 1) ammo.quantity = WorldScreen.user.rocket1;
			if (subtype == 2) ammo.quantity = WorldScreen.user.rocket2;
			if (subtype == 3) ammo.quantity = WorldScreen.user.rocket3;
		}

		// The formatted number can change width, so the cell lays itself out again.
		setSecondsText(UI.numDelimit(ammo.quantity));
		resize();
	}

}
