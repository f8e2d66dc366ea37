/*
 * Carries a hangar id, its ship and an activation flag.
 */
package com.telnetia.commons;

public class HangarInPacket {
	public int id;
	public ShipInPacket ship;
	public boolean activated;
}
