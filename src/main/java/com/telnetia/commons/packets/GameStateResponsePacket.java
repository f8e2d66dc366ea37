/*
 * Carries one game state update: ship entries with changed parameters, damages and restores, plus
 * map changes, events, map events and collectables.
 */
package com.telnetia.commons.packets;

import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.GameEvent;
import com.telnetia.commons.MapEvent;

public class GameStateResponsePacket {
    /**
     * playerId 0 keeps the current id. A null ships array means no ship update.
     */
    public int playerId;
    public int confi;
    public boolean safeZone;
    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class ShipInResponse {
        public int id;
        public boolean destroyed;
        public boolean posImportant;
        /**
         * Each entry pairs a parameter id with its new value, so only the changed fields of a ship
         * travel.
         */
        public ChangedParameter[] changes;
        public int[] damages;
        public int[] restores;
        public int relation;
        public int clanRelation;
        public boolean mrs;
    }
    public ShipInResponse[] ships;
    /**
     * The same id and value pairs as the ship changes, but tied to no ship.
     */
    public ChangedParameter[] mapChanges;
    public GameEvent[] events;
    public MapEvent[] mapEvents;
    public CollectableInPacket[] collectables;
    public boolean flushCollectables;
}
