/*
 * A panel whose only child is a background image; every setSize, including the one in the sizing
 * constructor, stretches that image to fill the panel.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class Panel1 extends SpGroup {
	LazyImage shine;
	LazyImage shv;
	LazyImage bg;

	public Panel1 () {
		addActor(bg = new LazyImage("ui/elements/panel1/panel.png", 61, 194, 48, 63));
	}

	public Panel1 (float width, float height) {
		this();
		setSize(width, height);
	}

	@Override
	public void setSize (float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
	}
}
