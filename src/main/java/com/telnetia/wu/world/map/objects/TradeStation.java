/*
 * Shows a trade station image on the map with a trade action button kept above it: the image is
 * forced to 1024 by 1024 once loaded and, when ship fluctuation is enabled, bobs vertically each
 * frame, while every position setter also moves the button, and show, hide and remove act on both.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.config.AppConfig;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.objects.MapObjectWithAction;

public class TradeStation extends MapObject implements MapObjectWithAction {

	int flucMaxOffset = 15;
	float flucCurOffset = 0f;
	float flucSpeed = 5f;
	boolean isFluctuatingUp = true;

	LazyImage baseImg;
	private MapActionButton btn;

	public TradeStation() {
		baseImg = new LazyImage("objects/tradestation.png");
		addActor(baseImg);

		baseImg.setLoadEndListener(new LoadEndListener() {
			@Override
			public void loadEnd() {
				baseImg.setSize(1024, 1024);
				baseImg.setPosition(0, 0, Align.bottomLeft);
				// The object takes the image's size and is recentred on its previous bottom-left
				// point.
				setSize(baseImg.getWidth(), baseImg.getHeight());
				setPosition(getX(Align.bottomLeft), getY(Align.bottomLeft), Align.center);
			}
		});

		btn = new MapActionButton(Assets.getTexture("ui/map_btn/tradeicon.png"));
	}

	public void show() {
		setVisible(true);
		btn.setVisible(true);
	}

	public void hide() {
		setVisible(false);
		btn.setVisible(false);
	}

	@Override
	public void act(float delta) {
		updateFluctuation(delta);
		super.act(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		updateButtonPosition();
	}

	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y, alignment);
		updateButtonPosition();
	}

	@Override
	public void setRealPosition(float x, float y) {
		super.setRealPosition(x, y);
		updateButtonPosition();
	}

	void updateButtonPosition() {
		// The button's bottom sits 270 units above and 30 right of the station centre.
		btn.setPosition(getX(Align.center) + 30, getY(Align.center) + 270, Align.bottom);
	}

	private void updateFluctuation(float delta) {
		if (!AppConfig.GRAPHICS_SHIP_FLUCTUATION)
			return;

		if (isFluctuatingUp) {
			// Same bobbing as the space station: 5 units per second between -15 and 15, a 6 second
			// sweep.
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

	@Override
	public MapActionButton getActionButton() {
		return btn;
	}

	@Override
	public boolean remove() {
		// The button is never added as a child here, so it must be removed separately.
		btn.remove();
		return super.remove();
	}

}
