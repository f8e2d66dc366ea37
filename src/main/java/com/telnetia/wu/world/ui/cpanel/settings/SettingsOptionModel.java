/*
 * A plain holder with one public, mutable name field.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

public class SettingsOptionModel {

	public String name;
	
}
