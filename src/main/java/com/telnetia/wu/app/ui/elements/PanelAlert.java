/*
 * An alert panel backed by a single image; each setSize, including the one in the sizing
 * constructor, makes that image cover the whole panel.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class PanelAlert extends SpGroup {

	LazyImage bg;

	public PanelAlert() {
		addActor(bg = new LazyImage("ui/elements/panel_alert/panel_alert.png", 154, 50, 36, 58));
	}

	public PanelAlert (float width, float height) {
		this();
		setSize(width, height);
	}

	@Override
	public void setSize (float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
	}
}
