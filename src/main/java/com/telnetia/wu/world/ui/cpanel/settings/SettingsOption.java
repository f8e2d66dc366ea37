/*
 * An empty SpGroup subclass with a no-argument constructor and no members.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.telnetia.wu.app.spui.SpGroup;

class SettingsOption extends SpGroup {

	public SettingsOption() {
	}

}
