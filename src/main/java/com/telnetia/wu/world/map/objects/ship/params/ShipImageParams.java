/*
 * Abstract set of public per-ship display settings: image names, scales, debug flags, spin
 * settings, and engine and gun placements that default to empty arrays.
 */
package com.telnetia.wu.world.map.objects.ship.params;

public abstract class ShipImageParams {
	public String image2D, image3D, animation;
	public boolean hasPreview;
	public int id = 0;
	public float hullScale = 1, aimScale = 1;
	/**
	 * ShipLock sizes its aim marker to 1.4 × bounds × aimScale, which is 196 with these defaults.
	 */
	public int bounds = 140;
	public boolean withoutRotation, bringToBack, debugHull, debugBounds, aimOnTop;
	public int hullOffsetY;
	public float sizeMultiplier = 1;
	public boolean shieldHitEffect;
	public int customLaserType;
	public EngineOnShipParameter[] engines = new EngineOnShipParameter[] {};
	public GunOnShipParam[] guns = new GunOnShipParam[] {};
	public boolean spining;
	public float spinSpeed;
}
