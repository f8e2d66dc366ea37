/*
 * Assigns integer ids from 0 to 42 to forty-three event constants. TELEPORT_STARTED is the literal
 * 0. Each other constant takes the next value of a private counter inside one static block, so the
 * ids follow the order of the assignments, not of the declarations. Only TELEPORT_STARTED is a
 * compile-time constant usable as a switch case label.
 */
package com.telnetia.commons;

public class GameEvents {
	public static final int TELEPORT_STARTED = 0;
	public static final int TELEPORT_STOPPED;
	public static final int TELEPORT_UNDER_ATTACK;
	public static final int TELEPORT_MIN_LEVEL;
	public static final int ENTER_SAFEZONE;
	public static final int LEAVE_SAFEZONE;
	public static final int LOGOUT_STARTED;
	public static final int LOGOUT_CANCELLED;
	public static final int LOGOUT_COMPLETE;
	public static final int NBOMB_EXPLODE;
	public static final int WSHIELD_ACTIVATED;
	public static final int SHIP_DESTROYED;
	public static final int SHIP_REANIMATED;
	public static final int NO_AMMO;
	public static final int RADIATION_ENTER;
	public static final int RADIATION_LEAVE;
	public static final int CHAT_MESSAGE;
	public static final int PLAYER_JOINED;
	public static final int PLAYER_LEFT;
	public static final int ec1;
	public static final int ec2;
	public static final int ec3;
	public static final int EXTENTION_STATE;
	public static final int MRS_LASER_SHOT;
	public static final int ADMIN_MESSAGE;
	public static final int EVENT_ACTIVATED;
	public static final int EVENT_DEACTIVATED;
	public static final int EVENT_INFO;
	public static final int REWARD_RECEIVED;
	public static final int RESOURCES_RECEIVED;
	public static final int YOU_DESTROY_SHIP;
	public static final int HALF_HOUR_ONLINE;
	public static final int CAN_NOT_ATTACK;
	public static final int ATTACK_STARTED;
	public static final int ROCKET_SHOT;
	public static final int ROCKET_RELOAD;
	public static final int QUESTS_LIST_UPDATED;
	public static final int QUESTS_PROGRESS_UPDATE;
	public static final int QUEST_COMPLETED;
	public static final int QUEST_FAILED;
	public static final int ATTACK_FIRST_UNABLE_PROTECTED_MAP;
	public static final int ATTACK_FIRST_UNABLE_SMALL_ENEMY_LEVEL;
	public static final int MOTRON_BOMB_ACTIVATED;
	
	/**
	 * Declared after the constants but before the static block, which is the only code that reads
	 * it; when the block finishes it holds 42.
	 */
	private static int counter = 0;
	
	static {
		// The first increment yields 1 because TELEPORT_STARTED already holds 0 outside this
		// sequence. Inserting or reordering a line here shifts every later id, so a new event
		// appended at the end keeps the existing values.
		counter++; TELEPORT_STOPPED = counter;
		counter++; TELEPORT_UNDER_ATTACK = counter;
		counter++; TELEPORT_MIN_LEVEL = counter;
		counter++; ENTER_SAFEZONE = counter;
		counter++; LEAVE_SAFEZONE = counter;
		counter++; LOGOUT_STARTED = counter;
		counter++; LOGOUT_CANCELLED = counter;
		counter++; LOGOUT_COMPLETE = counter;
		counter++; NBOMB_EXPLODE = counter;
		counter++; WSHIELD_ACTIVATED = counter;
		counter++; SHIP_DESTROYED = counter;
		counter++; SHIP_REANIMATED = counter;
		counter++; NO_AMMO = counter;
		counter++; RADIATION_ENTER = counter;
		counter++; RADIATION_LEAVE = counter;
		counter++; CHAT_MESSAGE = counter;
		counter++; PLAYER_JOINED = counter;
		counter++; PLAYER_LEFT = counter;
		// These three take 19, 20 and 21 like any other entry in the sequence.
		counter++; ec1 = counter;
		counter++; ec2 = counter;
		counter++; ec3 = counter;
		counter++; EXTENTION_STATE = counter;
		counter++; MRS_LASER_SHOT = counter;
		counter++; ADMIN_MESSAGE = counter;
		counter++; EVENT_ACTIVATED = counter;
		counter++; EVENT_DEACTIVATED = counter;
		counter++; EVENT_INFO = counter;
		counter++; REWARD_RECEIVED = counter;
		counter++; RESOURCES_RECEIVED = counter;
		counter++; YOU_DESTROY_SHIP = counter;
		counter++; HALF_HOUR_ONLINE = counter;
		counter++; CAN_NOT_ATTACK = counter;
		counter++; ATTACK_STARTED = counter;
		counter++; ROCKET_SHOT = counter;
		counter++; ROCKET_RELOAD = counter;
		counter++; QUESTS_LIST_UPDATED = counter;
		counter++; QUESTS_PROGRESS_UPDATE = counter;
		counter++; QUEST_COMPLETED = counter;
		counter++; QUEST_FAILED = counter;
		counter++; ATTACK_FIRST_UNABLE_PROTECTED_MAP = counter;
		counter++; ATTACK_FIRST_UNABLE_SMALL_ENEMY_LEVEL = counter;
		counter++; MOTRON_BOMB_ACTIVATED = counter;
	}
	
}
