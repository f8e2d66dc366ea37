/*
 * Shows the ship's fitted equipment as three stacked slot panels on the left, for lasers,
 * generators and extensions, with help text at the bottom and the shared hangar panel on the right
 * while the tab is shown. reloadData rebuilds empty slots and setEquipment then sorts each item
 * into a panel by type. Taps on fitted items call the parent's moveItem with true, false, and taps
 * in the hangar, once show() has run, call it with false, false; long press or right click opens
 * the sell menu.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.equip.EquipCTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipTab;

public class ShipEquipTab extends EquipTab {
	private final EquipCTab parent;
	ItemsPanel hangarView;
	ItemsPanel lasersPanel;
	ItemsPanel gensPanel;
	ItemsPanel extsPanel;
	Label infoLbl;
	private int LEFT_WIDTH = 496;

	public ShipEquipTab(EquipCTab parent, ItemsPanel hangarView) {
		this.parent = parent;
		this.hangarView = hangarView;
		addActor(lasersPanel = new ItemsPanel(S.LASERS, LEFT_WIDTH, 230));
		addActor(gensPanel = new ItemsPanel(S.GENERATORS, LEFT_WIDTH, 170));
		addActor(extsPanel = new ItemsPanel(S.EXTENSIONS, LEFT_WIDTH, 106));
		addActor(infoLbl = new Label(S.EQUIP_TAB_HELP, UI.LABEL_STYLE_MINOR));
		infoLbl.setWrap(true);
		// Starts with 3 laser, 2 generator and 1 extension slots until reloadData is called with
		// other counts.
		reloadData(3, 2, 1);
		setItemsListener(new ItemsContainer.ItemListener() {
			@Override
			public void moveItem(Equipment item) {
				parent.moveItem(item, true, false);
			}

			@Override
			public void openItemMenu(Equipment item, Vector2 itmPos) {
				parent.equipMenu.show(item, itmPos, new MenuActionListenerEquip(parent, item));
			}
		});
	}

	@SuppressWarnings({"WeakerAccess"})
	public void setItemsListener(ItemsContainer.ItemListener listener) {
		lasersPanel.setItemsListener(listener);
		gensPanel.setItemsListener(listener);
		extsPanel.setItemsListener(listener);
		// The hangar gets the same listener here, but show() replaces it.
		hangarView.setItemsListener(listener);
	}

	/**
	 * Rebuilding slots discards any fitted equipment, so setEquipment has to follow.
	 */
	public void reloadData(int lasersAmount, int gensAmount, int extsAmount) {
		lasersPanel.setSpotsAmount(lasersAmount);
		gensPanel.setSpotsAmount(gensAmount);
		extsPanel.setSpotsAmount(extsAmount);
		setSize(getWidth(), getHeight());
	}

	public void setEquipment(Equipment[] equipmentArr) {
		// Elements must be non-null; any type other than LASER, SHIELDGEN or SPEEDGEN lands in
		// extensions.
		for (Equipment equipment : equipmentArr) {
			// type 1 is a laser, 3 a shield, 2 a generator
			if (equipment.type == Equipment.LASER) {
				lasersPanel.addEquipment(equipment);
			} else if (equipment.type == Equipment.SHIELDGEN || equipment.type == Equipment.SPEEDGEN) {
				gensPanel.addEquipment(equipment);
			} else {
				extsPanel.addEquipment(equipment);
			}
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		float hangarWidth = getWidth() - LEFT_WIDTH - 50;
		lasersPanel.setPosition(0, getHeight(), Align.topLeft);
		int gap = 10;
		// At height 600, lasers span 370 to 600, generators 190 to 360 and extensions 74 to 180.
		gensPanel.setPosition(0, lasersPanel.getY(Align.bottom) - gap, Align.topLeft);
		extsPanel.setPosition(0, gensPanel.getY(Align.bottom) - gap, Align.topLeft);
		// Only the visible tab lays out the shared hangar.
		if (isVisible()) {
			hangarView.setSize(hangarWidth, getHeight());
			hangarView.setPosition(getWidth(), getHeight(), Align.topRight);
		}
		infoLbl.setWidth(getWidth());
		infoLbl.setPosition(0, 0);
	}

	@Override
	public void show() {
		parent.confis.setVisible(true);
		addActor(hangarView);
		// Replaces the constructor's hangar listener each time the tab opens.
		hangarView.setItemsListener(new ItemsContainer.ItemListener() {
			@Override
			public void moveItem(Equipment item) {
				parent.moveItem(item, false, false);
			}

			@Override
			public void openItemMenu(Equipment item, Vector2 itmPos) {
				parent.equipMenu.show(item, itmPos, new MenuActionListenerEquip(parent, item));
			}
		});
	}

	@Override
	public void hide() {
		parent.confis.setVisible(false);
		hangarView.remove();
	}
}
