/*
 * Abstract animated image for ship effects that ShipAnimations switches on and off through enable
 * and disable; inTopLayer decides whether it goes into the top or the bottom layer when it is
 * first added.
 */
package com.telnetia.wu.world.map.objects.ship.views.animations;

import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public abstract class ShipAnimation extends LazyAnimatedImage {
	public boolean inTopLayer;

	public ShipAnimation(LazyAnimationData dat, boolean remove) {
		super(dat, remove);
	}

	public ShipAnimation(LazyAnimationData dat, float stateTime) {
		super(dat, stateTime);
	}

	public ShipAnimation(LazyAnimationData dat) {
		super(dat);
	}

	public abstract void enable();

	public abstract void disable();
}
