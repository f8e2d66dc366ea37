/*
 * Base for EquipCTab's sub-tabs: hidden at first, with empty show and hide hooks.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.telnetia.wu.app.spui.SpGroup;

public class EquipTab extends SpGroup {

	public EquipTab() {
		setVisible(false);
	}
	
	public void hide() {}
	
	public void show() {}
	
	
	
}
