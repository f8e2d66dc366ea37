/*
 * Plain data holder listing ShipInPacket, Equipment, Ammo and Drone entries in four separate
 * public arrays, with no behaviour.
 */
package com.telnetia.commons.packets.shop;

import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;

public class ShopItemsResponsePacket {
	public ShipInPacket [] ships;
	public Equipment [] items;
	public Ammo [] ammo;
	public Drone [] drones;
}
