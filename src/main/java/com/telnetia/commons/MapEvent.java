/*
 * Holds one map event for GameStateResponsePacket.mapEvents; type takes the codes declared below.
 */
package com.telnetia.commons;

/**
 * Plain holder for an event drawn at a point of the map.
 */
public class MapEvent {
	public static final int MOTRON_BOMB_EXPLOSION = 1;

	public int type;
	public int x, y;
}
