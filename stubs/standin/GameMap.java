// Stands in for the game's server, which is not part of the project: one map of the world.
package standin;

import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.MapEvent;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.commons.packets.MapInfoPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map: size, the space station (safe zone) and trade station, the gates, the ships on it (by
 * id) and the boxes (by id). `changes` (mapChanges, data int[]{x, y}) and `events` (mapEvents)
 * go out with the next tick to everyone on the map and are then cleared.
 */
public class GameMap {
    public static final int SAFE_RADIUS = 600;

    /** A gate: what the client is shown, and where it leads. */
    public static class Gate {
        public final MapInfoPacket.TPort tp;
        public final int toMap, toX, toY;

        Gate(MapInfoPacket.TPort tp, int toMap, int toX, int toY) {
            this.tp = tp;
            this.toMap = toMap;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public final int id, width, height;
    public final String name;
    /** Space station at (ssx, ssy) when ssx > 0. */
    public final int ssx, ssy;
    public final int[] tradeStation;
    public final List<Gate> gates = new ArrayList<>();
    public final Map<Integer, Ship> ships = new LinkedHashMap<>();
    public final Map<Integer, CollectableInPacket> boxes = new LinkedHashMap<>();
    public final List<ChangedParameter> changes = new ArrayList<>();
    public final List<MapEvent> events = new ArrayList<>();

    public GameMap(int id, String name, int width, int height, int ssx, int ssy, int[] tradeStation) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.ssx = ssx;
        this.ssy = ssy;
        this.tradeStation = tradeStation;
    }

    public Ship add(Ship s) {
        s.map = this;
        ships.put(s.id, s);
        return s;
    }

    public boolean safe(Ship s) {
        return ssx > 0 && Math.hypot(s.x - ssx, s.y - ssy) < SAFE_RADIUS;
    }

    /** A gate within `dist` of s, or null. */
    public Gate gateNear(Ship s, float dist) {
        for (Gate g : gates)
            if (Math.hypot(s.x - g.tp.x, s.y - g.tp.y) < dist)
                return g;
        return null;
    }

    public MapInfoPacket info() {
        MapInfoPacket p = new MapInfoPacket();
        p.mapId = id;
        p.name = name;
        p.width = width;
        p.height = height;
        p.spaceStation = ssx > 0;
        p.ssx = ssx;
        p.ssy = ssy;
        p.tradeStation = tradeStation;
        p.teleports = new MapInfoPacket.TPort[gates.size()];
        for (int i = 0; i < gates.size(); i++)
            p.teleports[i] = gates.get(i).tp;
        return p;
    }
}
