/*
 * Scene actor for a ship gun, holding its position array.
 */
package com.telnetia.wu.world.map.objects.ship.stuff;

import com.telnetia.wu.app.spui.SpActor;

public class GunOnShip extends SpActor {
	public int[] positions;

	public void fire() {
	}

}
