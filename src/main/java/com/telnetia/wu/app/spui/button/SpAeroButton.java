/*
 * Builds a text button from the aero background and a label content. Once, at construction, it
 * sizes itself to the larger of the two children's preferred width and height.
 */
package com.telnetia.wu.app.spui.button;

import com.telnetia.wu.app.ui.base.button.SpButton;

public class SpAeroButton extends SpButton {
	private SpAeroButtonBackground aeroBg = new SpAeroButtonBackground();
	private SpAeroButtonTextContent aeroContent;

	public SpAeroButton(String title) {
		super();
		setBackground(aeroBg);

		// This is assigned before the size call below because both preferred-size methods read
		// this field.
		aeroContent = new SpAeroButtonTextContent(title);
		setContent(aeroContent);

		// size
		setSize(getPrefWidth(), getPrefHeight());
	}

	@Override
	public float getPrefWidth() {
		return Math.max(aeroBg.getPrefWidth(), aeroContent.getPrefWidth());
	}

	@Override
	public float getPrefHeight() {
		return Math.max(aeroBg.getPrefHeight(), aeroContent.getPrefHeight());
	}

}
