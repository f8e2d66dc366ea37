/*
 * Builds the image variant of the aero button: the aero background sits behind, with padded image
 * content on top. Once, at construction, the button sizes itself to the larger of the two
 * children's preferred width and height.
 */
package com.telnetia.wu.app.spui.button;

import com.telnetia.wu.app.ui.base.button.SpButton;

public class SpAeroImageButton extends SpButton {
	private SpAeroButtonBackground aeroBg = new SpAeroButtonBackground();
	private SpAeroButtonImageContent aeroContent;

	public SpAeroImageButton(String imagePath) {
		super();
		setBackground(aeroBg);

		// This is assigned before the size call below because both preferred-size methods
		// dereference it.
		aeroContent = new SpAeroButtonImageContent(imagePath);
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
