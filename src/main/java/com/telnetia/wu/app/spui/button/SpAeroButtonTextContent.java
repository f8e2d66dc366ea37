/*
 * Shows the button title as a centered label in the main label style and pads its preferred size
 * so the button is larger than the bare text. State changes leave it unchanged.
 */
package com.telnetia.wu.app.spui.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.app.ui.base.SpPadding;
import com.telnetia.wu.app.ui.base.button.SpButtonChildInterface;
import com.telnetia.wu.app.ui.base.button.SpButtonState;
import com.telnetia.wu.world.ui.UI;

class SpAeroButtonTextContent extends SpLabel implements SpButtonChildInterface {
	private SpPadding padding = new SpPadding(10,10);

	SpAeroButtonTextContent(String text) {
		super(text, UI.LABEL_STYLE_MAIN);
		setAlignment(Align.center);
	}

	SpAeroButtonTextContent() {
		this("");
	}

	@Override
	public float getPrefWidth() {
		// If this runs during the superclass constructor, the padding field initializer has not
		// yet run, so the unpadded label width is returned in that window.
		if(padding == null) return super.getPrefWidth();
		return super.getPrefWidth() + padding.horizontal();
	}

	@Override
	public float getPrefHeight() {
		if(padding == null) return super.getPrefHeight();
		return super.getPrefHeight() +padding.vertical();
	}

	@Override
	public void onButtonStateChange(SpButtonState oldState) {

	}

	@Override
	public Actor getActor() {
		return this;
	}
}
