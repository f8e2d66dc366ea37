/*
 * Plain data holder grouping Equipment, Drone and HangarInPacket arrays with a hangar price and
 * three int slot counts, and no behaviour.
 */
package com.telnetia.commons.packets.equip;

import com.telnetia.commons.HangarInPacket;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;

public class EquipResponsePacket {
	public Equipment [] onShip;
	public Equipment [] equip;
	public Drone [] drones;
	public HangarInPacket [] hangars;
	public int hangarPrice;
	public int genSlots, laserSlots, extSlots;
}
