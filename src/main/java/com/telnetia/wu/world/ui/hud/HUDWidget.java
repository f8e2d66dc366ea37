/*
 * Base for HUD widgets: GameHUD centers each one on the point that its default aligned position
 * gives for the HUD's size.
 */
package com.telnetia.wu.world.ui.hud;

import com.telnetia.wu.app.spui.SpWidgetGroup;

public class HUDWidget extends SpWidgetGroup {

	protected AlignedPosition defaultPosition = new AlignedPosition();
	protected AlignedPosition preferredPosition = new AlignedPosition();


	public AlignedPosition getDefaultPosition() {
		return defaultPosition;
	}


}
