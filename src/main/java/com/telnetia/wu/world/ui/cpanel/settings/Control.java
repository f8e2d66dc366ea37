package com.telnetia.wu.world.ui.cpanel.settings;

/**
 * Marker interface.
 * Signals that class is settings option control.
 *
 */
interface Control {
	
}
