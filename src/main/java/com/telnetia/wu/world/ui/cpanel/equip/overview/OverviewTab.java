/*
 * Lays out the equipment overview: a hangars panel stacked above the ammo panels, with laser above
 * rocket and energy to the right of rocket. Ammo cells are created once here with fixed subtypes
 * and refresh their own counts. The hangar row starts empty and is filled through updateHangars.
 * Every setSize or hangar update re-runs resize(), which positions each panel relative to the
 * previous one, starting from the tab's bottom-left corner.
 */
package com.telnetia.wu.world.ui.cpanel.equip.overview;

import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.HangarInPacket;
import com.telnetia.commons.equip.EnergyAmmo;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.cpanel.ControlTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipTab;

public class OverviewTab extends EquipTab {
	private final ControlTab parent;

	private PanelHangars hangarsPanel;
	private PanelAmmo lAmmoPanel, rAmmoPanel, eAmmoPanel;

	public OverviewTab(ControlTab parent) {
		this.parent = parent;

		/** Hangars **/
		hangarsPanel = new PanelHangars(parent.cPanel);
		addActor(hangarsPanel);
		/** Laser Ammo **/
		lAmmoPanel = new PanelAmmo(S.LASER_AMMO);
		addActor(lAmmoPanel);
		// Subtypes 1 to 6 match the six laser branches in AmmoCell.update, so each cell has a
		// counter to show.
		lAmmoPanel.addItems(
				new AmmoCell(new LaserAmmo(1)),
				new AmmoCell(new LaserAmmo(2)),
				new AmmoCell(new LaserAmmo(3)),
				new AmmoCell(new LaserAmmo(4)),
				new AmmoCell(new LaserAmmo(5)),
				new AmmoCell(new LaserAmmo(6))
		);
		/** Rocket Ammo **/
		rAmmoPanel = new PanelAmmo(S.ROCKET_AMMO);
		addActor(rAmmoPanel);
		rAmmoPanel.addItems(
				new AmmoCell(new RocketAmmo(1)),
				new AmmoCell(new RocketAmmo(2)),
				new AmmoCell(new RocketAmmo(3))
		);
		/** Energy Ammo **/
		eAmmoPanel = new PanelAmmo(S.ENERGY_AMMO);
		addActor(eAmmoPanel);
		// Cells appear in the order listed, so energy subtype 4 is shown before subtype 3.
		eAmmoPanel.addItems(
				new AmmoCell(new EnergyAmmo(1)),
				new AmmoCell(new EnergyAmmo(2)),
				new AmmoCell(new EnergyAmmo(4)),
				new AmmoCell(new EnergyAmmo(3))
		);
	}

	@Override public void setSize(float width, float height) {
		super.setSize(width, height);
		resize();
	}

	private void resize() {
		// Rocket is the anchor and every other panel is placed from an earlier one. The laser
		// panel must be positioned before the hangars panel reads its top edge.
		rAmmoPanel.setPosition(0, 0, Align.bottomLeft);
		// Align.right on getY gives the rocket panel's vertical middle, so energy is centered
		// vertically beside rocket, starting at rocket's right edge.
		eAmmoPanel.setPosition(rAmmoPanel.getX(Align.right), rAmmoPanel.getY(Align.right), Align.left);
		lAmmoPanel.setPosition(rAmmoPanel.getX(Align.left), rAmmoPanel.getY(Align.top), Align.bottomLeft);
		// The hangars panel sits 10 above the laser panel's top edge.
		hangarsPanel.setPosition(lAmmoPanel.getX(Align.left), lAmmoPanel.getY(Align.top) + 10, Align.bottomLeft);
	}

	public void updateHangars(HangarInPacket[] h, int ds) {
		hangarsPanel.update(h, ds);
		// setPosition with Align.bottomLeft uses the panel's current size. After the hangar row
		// changes its size, positions are recomputed.
		resize();
	}
}
