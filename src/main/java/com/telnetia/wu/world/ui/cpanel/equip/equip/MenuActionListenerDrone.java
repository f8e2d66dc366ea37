/*
 * Menu action bound to one drone: choosing sell in the equip menu calls the tab's sellDrone with
 * that drone.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.telnetia.commons.equip.Drone;
import com.telnetia.wu.world.ui.cpanel.equip.EquipCTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipMenu;

public class MenuActionListenerDrone implements EquipMenu.ActionListener {
	private EquipCTab tab;
	private Drone drone;

	MenuActionListenerDrone(EquipCTab tab, Drone drone) {
		this.tab = tab;
		this.drone = drone;
	}

	@Override
	public void onSell() {
		tab.sellDrone(drone);
	}
}
