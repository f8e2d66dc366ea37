/*
 * Assigns integer ids to two change kinds and sixty parameter kinds, all in one gap-free sequence
 * from 0 to 61. CHANGE_USER_INFO is the literal 0. CHANGE_SHIP_INFO and every PARAM_ constant take
 * the next value of a shared counter inside static blocks. Java runs those blocks in textual order
 * after the counter's own initializer. Because these values are assigned in blocks and not written
 * as constant expressions, only CHANGE_USER_INFO is a compile-time constant; the others cannot be
 * used as switch case labels.
 */
package com.telnetia.commons;

public class GameChanges {
	public static final int CHANGE_USER_INFO = 0;
	public static final int CHANGE_SHIP_INFO;

	/**
	 * Running id source for both static blocks below; it is 1 after the first block and 61 after
	 * the second.
	 */
	private static int counter = 0;
	static {
		// Takes the next id after CHANGE_USER_INFO's 0, so CHANGE_SHIP_INFO is 1.
		counter++; CHANGE_SHIP_INFO = counter;
	}
	
	
	//-----------------------------------
	// Параметры элементов				-
	//-----------------------------------
	public static final int PARAM_PREMIUM_REMAIN;
	public static final int PARAM_BITCOINS;
	public static final int PARAM_PLATINUM;
	public static final int PARAM_EXPERIENCE;
	public static final int PARAM_HONOR;
	public static final int PARAM_LEVEL;
	public static final int PARAM_LAMMO_QUANTITY;
	public static final int PARAM_RAMMO_QUANTITY;
	public static final int PARAM_EAMMO_QUANTITY;
	public static final int PARAM_ID;
	public static final int PARAM_NICKNAME;
	public static final int PARAM_CLAN_TAG;
	public static final int PARAM_FACTION;
	public static final int PARAM_RANK;
	public static final int PARAM_WAR_RANK;
	public static final int PARAM_POSITION;
	public static final int PARAM_DESTINATION_POSITION;
	public static final int PARAM_IS_IN_FLIGHT;
	public static final int PARAM_TARGET_ID;
	public static final int PARAM_IS_FOREIGN_TARGET;
	public static final int PARAM_IS_FIRING;
	public static final int PARAM_IS_IN_LASER_SHOT_ZONE;
	public static final int PARAM_SHIP;
	public static final int PARAM_HITPOINTS;
	public static final int PARAM_MAX_HITPOINTS;
	public static final int PARAM_SHIELD;
	public static final int PARAM_MAX_SHIELD;
	public static final int PARAM_CARGO;
	public static final int PARAM_MAX_CARGO;
	public static final int PARAM_SPEED;
	public static final int PARAM_DRONES;
	public static final int PARAM_LASER_TYPE;
	public static final int PARAM_LASER_RELOAD_TIME;
	public static final int PARAM_ROCKET_TYPE;
	public static final int PARAM_AUTO_ROCKET;
	public static final int PARAM_SHOT_DIST_CX;
	public static final int PARAM_WSHIELD_ACTIVATED;
	public static final int PARAM_INVIS_ACTIVATED;
	public static final int PARAM_PYRAMID_ACTIVATED;
	public static final int PARAM_DAMAGE_TO_PLAYER;
	public static final int PARAM_HP_RESTORE;
	public static final int PARAM_MRS_SHOT;
	public static final int PARAM_NBOMB_EXPLODE;
	public static final int PARAM_EMP_USED;
	public static final int PARAM_MINE_EXPLODE;
	public static final int PARAM_MOTRON_EXPLOSION;
	public static final int PARAM_BONUS_BOX_POS;
	public static final int PARAM_LAMMO_1;
	public static final int PARAM_LAMMO_2;
	public static final int PARAM_LAMMO_3;
	public static final int PARAM_LAMMO_4;
	public static final int PARAM_LAMMO_5;
	public static final int PARAM_LAMMO_6;
	public static final int PARAM_RAMMO_1;
	public static final int PARAM_RAMMO_2;
	public static final int PARAM_RAMMO_3;
	public static final int PARAM_EAMMO_1;
	public static final int PARAM_EAMMO_2;
	public static final int PARAM_EAMMO_3;
	public static final int PARAM_EAMMO_4;
	static {
		// Parameter ids continue from the change ids instead of restarting, so
		// PARAM_PREMIUM_REMAIN is 2, PARAM_BITCOINS 3, and so on up to PARAM_EAMMO_4 at 61. Each
		// value is this line's position in the block plus one. Inserting, removing or reordering a
		// line here shifts every id below it, while a new parameter appended at the end leaves all
		// existing values unchanged.
		counter++; PARAM_PREMIUM_REMAIN = counter;
		counter++; PARAM_BITCOINS = counter;
		counter++; PARAM_PLATINUM = counter;
		counter++; PARAM_EXPERIENCE = counter;
		counter++; PARAM_HONOR = counter;
		counter++; PARAM_LEVEL = counter;
		counter++; PARAM_LAMMO_QUANTITY = counter;
		counter++; PARAM_RAMMO_QUANTITY = counter;
		counter++; PARAM_EAMMO_QUANTITY = counter;
		counter++; PARAM_ID = counter;
		counter++; PARAM_NICKNAME = counter;
		counter++; PARAM_CLAN_TAG = counter;
		counter++; PARAM_FACTION = counter;
		counter++; PARAM_RANK = counter;
		counter++; PARAM_WAR_RANK = counter;
		counter++; PARAM_POSITION = counter;
		counter++; PARAM_DESTINATION_POSITION = counter;
		counter++; PARAM_IS_IN_FLIGHT = counter;
		counter++; PARAM_TARGET_ID = counter;
		counter++; PARAM_IS_FOREIGN_TARGET = counter;
		counter++; PARAM_IS_FIRING = counter;
		counter++; PARAM_IS_IN_LASER_SHOT_ZONE = counter;
		counter++; PARAM_SHIP = counter;
		counter++; PARAM_HITPOINTS = counter;
		counter++; PARAM_MAX_HITPOINTS = counter;
		counter++; PARAM_SHIELD = counter;
		counter++; PARAM_MAX_SHIELD = counter;
		counter++; PARAM_CARGO = counter;
		counter++; PARAM_MAX_CARGO = counter;
		counter++; PARAM_SPEED = counter;
		counter++; PARAM_DRONES = counter;
		counter++; PARAM_LASER_TYPE = counter;
		counter++; PARAM_LASER_RELOAD_TIME = counter;
		counter++; PARAM_ROCKET_TYPE = counter;
		counter++; PARAM_AUTO_ROCKET = counter;
		counter++; PARAM_SHOT_DIST_CX = counter;
		counter++; PARAM_WSHIELD_ACTIVATED = counter;
		counter++; PARAM_INVIS_ACTIVATED = counter;
		counter++; PARAM_PYRAMID_ACTIVATED = counter;
		counter++; PARAM_DAMAGE_TO_PLAYER = counter;
		counter++; PARAM_HP_RESTORE = counter;
		counter++; PARAM_MRS_SHOT = counter;
		counter++; PARAM_NBOMB_EXPLODE = counter;
		counter++; PARAM_EMP_USED = counter;
		counter++; PARAM_MINE_EXPLODE = counter;
		counter++; PARAM_MOTRON_EXPLOSION = counter;
		counter++; PARAM_BONUS_BOX_POS = counter;
		counter++; PARAM_LAMMO_1 = counter;
		counter++; PARAM_LAMMO_2 = counter;
		counter++; PARAM_LAMMO_3 = counter;
		counter++; PARAM_LAMMO_4 = counter;
		counter++; PARAM_LAMMO_5 = counter;
		counter++; PARAM_LAMMO_6 = counter;
		counter++; PARAM_RAMMO_1 = counter;
		counter++; PARAM_RAMMO_2 = counter;
		counter++; PARAM_RAMMO_3 = counter;
		counter++; PARAM_EAMMO_1 = counter;
		counter++; PARAM_EAMMO_2 = counter;
		counter++; PARAM_EAMMO_3 = counter;
		counter++; PARAM_EAMMO_4 = counter;
	}
}
