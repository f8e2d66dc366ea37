/*
 * Holds one image loaded from the given asset path and keeps it centered in the group on each
 * layout. It reports a preferred size equal to the image plus padding, so the surrounding button
 * can size around it. It does nothing on button state changes.
 */
package com.telnetia.wu.app.spui.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpImage;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.ui.base.SpPadding;
import com.telnetia.wu.app.ui.base.button.SpButtonChildInterface;
import com.telnetia.wu.app.ui.base.button.SpButtonState;
import com.telnetia.wu.assets.Assets;

class SpAeroButtonImageContent extends SpWidgetGroup implements SpButtonChildInterface {
	private SpImage image;
	private SpPadding padding = new SpPadding(15,10);

	SpAeroButtonImageContent(String imagePath) {
		super();
		image = new SpImage(Assets.getTexture(imagePath));
		addActor(image);
	}

	@Override
	public void layout() {
		super.layout();
		// Centering uses the image's own midpoint, so the image stays centered when the group is
		// larger than it, for example when the background's preferred size wins.
		image.setPosition(getWidth()/2, getHeight()/2, Align.center);
	}

	@Override
	public float getPrefWidth() {
		if(padding == null) return image.getPrefWidth();
		return image.getPrefWidth() + padding.horizontal();
	}

	@Override
	public float getPrefHeight() {
		if(padding == null) return image.getPrefHeight();
		return image.getPrefHeight() +padding.vertical();
	}

	@Override
	public void onButtonStateChange(SpButtonState oldState) {

	}

	@Override
	public Actor getActor() {
		return this;
	}
}
