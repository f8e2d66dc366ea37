/*
 * A loading spinner that takes its two textures one per frame once the asset system has them
 * loaded. It then turns both by an angle whose speed depends on where in the turn it is. Its x and
 * y mark the center of the drawn sprites, not a corner.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.assets.Assets;

public class Spinner extends SpActor {
	Sprite bgImg, fgImg;
	int period = 3000;
	float angle;
	float timeDuration;

	public Spinner() {
		setTouchable(Touchable.disabled);
		setSize(200, 200);
	}

	@Override
	public void act(float delta) {
		if(bgImg == null && Assets.isLoadedS("loader-bg.png")) {
			bgImg = new Sprite(Assets.getTexture("loader-bg.png"));
			bgImg.setSize(getWidth(), getHeight());
			bgImg.setOriginCenter();
		} else if(fgImg == null && Assets.isLoadedS("loader-fg.png")) {
			fgImg = new Sprite(Assets.getTexture("loader-fg.png"));
			fgImg.setSize(getWidth(), getHeight());
			timeDuration = 0;
			angle = 0;
		} else if(isVisible()) {
			if (angle > 360.0f) {
				angle -= 360.0f;
			}
			float fraction = angle / 360f;
			// Degrees per second: 60 at 0 and 360 degrees, rising to 760 at 180 degrees, so each
			// turn is slow near 0 and fast halfway round.
			float speed = 60 + 700 * (float) (Math.pow(Math.sin(fraction * Math.PI), 2));
			angle += (speed * delta);
		}
	}

	public void reset() {
		timeDuration = 0;
		angle = 0;
	}

	@Override
	public void draw(Batch batch, float alpha) {
		if(!isVisible()) return;

		super.draw(batch, alpha);

		if(bgImg != null && fgImg != null) {
			bgImg.setPosition(getX() - (bgImg.getWidth() / 2), getY() - (bgImg.getHeight() / 2));
			bgImg.setRotation(-angle);
			// The background alpha is 1 at angle 0 and falls to 0.3 at 180 degrees, while the
			// foreground turns with the same angle around its center.
			bgImg.draw(batch, 0.3f + 0.7f * (Math.abs(180 - angle) / 180));
			batch.draw(fgImg,
					getX() - (fgImg.getWidth() / 2), getY() - (fgImg.getHeight() / 2), fgImg.getWidth()/2, fgImg.getHeight()/2,
					fgImg.getWidth(), fgImg.getHeight(), 1, 1, -angle);
		}
	}
}
