/*
 * Group that spawns one shield-hit animation per hit, centered on the given local point, rotated
 * to angle minus 180 and faded to the given opacity; isAbleToAdd refuses further hits while 10
 * children are present.
 */
package com.telnetia.wu.world.map.objects.ship.views.animations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

class ShieldHitAnimation extends SpGroup {
	private static final int MAX_ANIMS = 10;

	boolean isAbleToAdd() {
		return getChildren().size < MAX_ANIMS;
	}

	void onShieldHit(Vector2 localPosition, float angle, float opacity) {
		LazyAnimatedImage animIm = new LazyAnimatedImage(new LazyAnimationData(.033f, "anims/shieldhit.atlas"), true);
		animIm.setPosition(localPosition.x, localPosition.y, Align.center);
		animIm.setRotation(angle - 180f);
		animIm.getColor().a = opacity;
		addActor(animIm);
	}
}
