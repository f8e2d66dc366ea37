/*
 * Plain data holder with public fields only: one Equipment item, the int confi and two boolean
 * flags.
 */
package com.telnetia.commons.packets.equip;

import com.telnetia.commons.equip.Equipment;

public class EquipMoveRequestPacket {
	public int confi;
	public boolean toHangar;
	public boolean drone;
	public Equipment item;
}
