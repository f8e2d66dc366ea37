/*
 * Shows a space station image on the map, scaled to 0.9, sizing itself to the image once it has
 * loaded and, while ship fluctuation is enabled in config, bobbing the image up and down each
 * frame.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.config.AppConfig;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;

public class SpaceStation extends MapObject {

	float imgScale = 0.9f;

	int flucMaxOffset = 15;
	float flucCurOffset = 0f;
	float flucSpeed = 5f;
	boolean isFluctuatingUp = true;

	LazyImage baseImg;

	public SpaceStation() {
		baseImg = new LazyImage("objects/spacestation.png");
		addActor(baseImg);
		setScale(imgScale);

		baseImg.setLoadEndListener(new LoadEndListener() {
			@Override
			public void loadEnd() {
				setSize(baseImg.getPrefWidth(), baseImg.getPrefHeight());
				baseImg.setPosition(0, 0, Align.bottomLeft);
				setOrigin(getWidth() / 2, getHeight() / 2);
				// The point that was the bottom-left corner before the resize becomes the new
				// centre.
				setPosition(getX(Align.bottomLeft), getY(Align.bottomLeft), Align.center);
			}
		});
	}

	@Override
	public void act(float delta) {
		updateFluctuation(delta);
		super.act(delta);
	}

	private void updateFluctuation(float delta) {
		if (!AppConfig.GRAPHICS_SHIP_FLUCTUATION)
			return;

		// The offset moves 5 units per second between -15 and 15, so one full sweep takes 6
		// seconds.
		if (isFluctuatingUp) {
			if ((flucCurOffset += delta * flucSpeed) > flucMaxOffset) {
				flucCurOffset = flucMaxOffset;
				isFluctuatingUp = false;
			}
		} else {
			if ((flucCurOffset -= delta * flucSpeed) < -flucMaxOffset) {
				flucCurOffset = -flucMaxOffset;
				isFluctuatingUp = true;
			}
		}

		baseImg.setPosition(baseImg.getX(Align.center), getHeight() / 2 + flucCurOffset, Align.center);
	}

}
