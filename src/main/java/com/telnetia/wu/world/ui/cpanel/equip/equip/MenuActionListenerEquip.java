/*
 * Menu action bound to one piece of equipment: choosing sell in the equip menu calls the tab's
 * sellEquip with that item.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.world.ui.cpanel.equip.EquipCTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipMenu;

public class MenuActionListenerEquip implements EquipMenu.ActionListener {
	private EquipCTab tab;
	private Equipment equipment;

	MenuActionListenerEquip(EquipCTab tab, Equipment equipment) {
		this.tab = tab;
		this.equipment = equipment;
	}

	@Override
	public void onSell() {
		tab.sellEquip(equipment);
	}
}
