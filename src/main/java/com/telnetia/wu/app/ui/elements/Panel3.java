/*
 * A panel backed by one background image, which setSize, including the call from the sizing
 * constructor, stretches to the panel's full size.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class Panel3 extends SpGroup {

	LazyImage bg;

	public Panel3() {
		addActor(bg = new LazyImage("ui/elements/panel3/panel.png", 168, 18, 9, 25));
	}

	public Panel3(float width, float height) {
		this();
		setSize(width, height);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
	}

}
