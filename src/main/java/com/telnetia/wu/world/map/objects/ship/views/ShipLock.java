/*
 * Aim marker around a ship: the aim image is created on the first lock and is afterwards only
 * shown, hidden and tinted, red for IN_LOCK and orange for IN_FOREIGN_LOCK.
 */
package com.telnetia.wu.world.map.objects.ship.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class ShipLock extends SpGroup {

	public static final int NOT_IN_LOCK = 0, IN_LOCK = 1, IN_FOREIGN_LOCK = 2;

	private static final Color COLOR_MAIN = Color.valueOf("ff0000"), COLOR_FOREIGN = Color.ORANGE;

	LazyImage lockimg;

	public void setup(ShipImageParams img) {
		// With bounds 140 and aimScale 1 this gives 196 by 196.
		final float s = 1.4f * img.bounds * img.aimScale;
		setSize(s, s);
	}

	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);
		// The image may not exist yet; prepareImage gives it the current size when it is created.
		if (lockimg != null)
			lockimg.setTargetSize(getWidth(), getHeight());
	}

	public void setLock(int isLock) {
		if (isLock == NOT_IN_LOCK) {
			disableLock();
			return;
		}
		// Any value other than the three constants still shows the image and keeps its previous
		// tint.
		prepareImage();
		lockimg.setVisible(true);
		if (isLock == IN_LOCK) {
			enableLock();
		} else if (isLock == IN_FOREIGN_LOCK) {
			enableForeignLock();
		}
	}

	private void enableLock() {
		lockimg.setColor(COLOR_MAIN);
	}

	private void enableForeignLock() {
		lockimg.setColor(COLOR_FOREIGN);
	}

	private void disableLock() {
		if (lockimg != null)
			lockimg.setVisible(false);
	}

	private void prepareImage() {
		if (lockimg == null) {
			addActor(lockimg = new LazyImage("hud/aim.png"));
			lockimg.setSize(getWidth(), getHeight());
			lockimg.setScaling(Scaling.fit);
		}
	}
}
