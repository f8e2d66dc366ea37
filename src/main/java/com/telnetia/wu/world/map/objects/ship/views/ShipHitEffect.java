/*
 * Hit effect that plays anims/ship_hit.atlas in a loop at 0.032 seconds per frame, is built only
 * within this package, and passes true as the remove flag.
 */
package com.telnetia.wu.world.map.objects.ship.views;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimation;

public class ShipHitEffect extends ShipAnimation {

	ShipHitEffect() {
		super(new LazyAnimationData(.032f, "anims/ship_hit.atlas", Animation.PlayMode.LOOP), true);
	}

	@Override
	public void disable() {
	}

	@Override
	public void enable() {
	}
}
