/*
 * Gun placement data: positions from ObjectOnShipParam plus a delay that defaults to 0.
 */
package com.telnetia.wu.world.map.objects.ship.params;

public class GunOnShipParam extends ObjectOnShipParam{
	public int delay;
	public GunOnShipParam(){}
	
	public GunOnShipParam(int[][] positions){
		this(0, positions);
	}
	
	public GunOnShipParam(int delay, int[][] positions){
		this.delay = delay;
		this.positions = positions;
	}
}
