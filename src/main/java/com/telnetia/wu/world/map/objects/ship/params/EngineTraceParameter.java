/*
 * Mutable trace settings holding position, color and thickness, with the three TRACE_ constants as
 * thickness presets from 30 down to 14.
 */
package com.telnetia.wu.world.map.objects.ship.params;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class EngineTraceParameter {
	final public static int TRACE_FAT = 30, TRACE_MED = 20, TRACE_THIN = 14;

	public Vector2 position = new Vector2();
	public Color color = new Color();

	public int thickness;
}
