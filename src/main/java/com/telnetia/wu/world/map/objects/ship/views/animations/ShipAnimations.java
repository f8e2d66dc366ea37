/*
 * Per-ship manager of status animations indexed by the ids RADIATION to VORTEX. enable creates an
 * animation on first use, adds it to the top or bottom layer according to inTopLayer and caches
 * it, then calls its enable on every request. disable only reaches animations that have already
 * been created. Shield hits go into a single lazily created ShieldHitAnimation in the top layer.
 * The two layers are only handed out here, and nothing in this class attaches them to a parent.
 */
package com.telnetia.wu.world.map.objects.ship.views.animations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.animation.EnTransferAnimation;
import com.telnetia.wu.objects.animation.FastRepAnimation;
import com.telnetia.wu.objects.animation.PyramidAnimation;
import com.telnetia.wu.objects.animation.RadiationAnimation;
import com.telnetia.wu.objects.animation.VortexAnimation;
import com.telnetia.wu.objects.animation.WallShieldAnimation;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class ShipAnimations {
	public static final int RADIATION, FASTREP, ENTRANSFER, WSHIELD, PYRAMID, VORTEX;
	private static int count = 0;
	static {
		RADIATION = count++;
		FASTREP = count++;
		ENTRANSFER = count++;
		WSHIELD = count++;
		PYRAMID = count++;
		VORTEX = count++;
	}

	private ShipAnimation[] animations = new ShipAnimation[count];
	private Ship ship;
	private SpGroup bottomLayer, topLayer;

	ShieldHitAnimation shieldHitAnimation;

	public ShipAnimations(Ship ship) {
		this.ship = ship;
		bottomLayer = new SpGroup();
		topLayer = new SpGroup();
	}

	public Group getBottomlayer() {
		return bottomLayer;
	}

	public Group getTopLayer() {
		return topLayer;
	}

	public void enable(int id) {
		ShipAnimation anim;
		// Ids outside 0 to 5 throw ArrayIndexOutOfBoundsException at this lookup; ids in range are
		// built once and then reused.
		if (animations[id] == null) {
			anim = null;
			if (id == RADIATION) {
				anim = new RadiationAnimation();
			} else if (id == FASTREP) {
				anim = new FastRepAnimation();
			} else if (id == ENTRANSFER) {
				anim = new EnTransferAnimation();
			} else if (id == WSHIELD) {
				anim = new WallShieldAnimation();
			} else if (id == PYRAMID) {
				anim = new PyramidAnimation() {
					@Override
					public void setup() {
						super.setup();
						// Runs after super.setup(), so this centered position at (0, 70) is
						// applied last.
						setPosition(0, 70, Align.center);
					}
				};
			} else if (id == VORTEX) {
				anim = new VortexAnimation();
			}

			if (anim == null) {
				App.log("NULL animation id=" + id);
				return;
			}

			if (anim.inTopLayer) {
				topLayer.addActor(anim);
			} else {
				bottomLayer.addActor(anim);
			}

			animations[id] = anim;
		}
		animations[id].enable();
	}

	public void disable(int id) {
		if (animations[id] != null)
			animations[id].disable();
	}

	public void onShieldHit(float angle, float opacity) {
		if (shieldHitAnimation == null) {
			shieldHitAnimation = new ShieldHitAnimation();
			topLayer.addActor(this.shieldHitAnimation);
		}
		if (!shieldHitAnimation.isAbleToAdd())
			return;

		// Point on a circle of half the ship width: for width 200 and an angle of 90 degrees it is
		// (0, 100).
		Vector2 from = new Vector2(ship.getWidth() / 2, 0);
		from.rotate(angle);

		shieldHitAnimation.onShieldHit(from, angle, opacity);
	}
}
