/*
 * Flame image for one engine, bound to its EngineOnShipParameter and optionally to an EngineTrace
 * attached later through setTrace.
 */
package com.telnetia.wu.world.map.objects.ship.stuff;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.objects.ship.params.EngineOnShipParameter;
import com.telnetia.wu.world.map.objects.ship.views.spaceship.EngineTrace;
import com.telnetia.wu.world.ui.UI;

public class EngineOnShip extends Image {

	public final EngineOnShipParameter params;

	private EngineTrace trace;

	public EngineOnShip(EngineOnShipParameter params) {
		super(Assets.getTexture("flame.png"));
		UI.setMaxImageSize(this, 40, 40);

		this.params = params;
		// Runs after setMaxImageSize so the origin uses the final size: centered horizontally and
		// 10 units below the top edge, which is the pivot for rotation and scaling.
		setOrigin(getWidth() / 2, getHeight() - 10);
	}

	public void setTrace(EngineTrace trace) {
		this.trace = trace;
	}

	public EngineTrace getTrace() {
		return this.trace;
	}

}
