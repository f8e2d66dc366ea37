// Stands in for the game's server, which is not part of the project: the whole in-memory state.
package standin;

import com.telnetia.commons.GameEvent;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.commons.packets.MapInfoPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts (by login), the maps with their ships and boxes, and the sessions in the world. Lives
 * as long as the server runs; touched only on the world thread.
 */
public class World {
    public static final int HOME_MAP = 1;

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<Integer, GameMap> maps = new LinkedHashMap<>();
    public final List<Session> online = new ArrayList<>();
    public final Random rnd = new Random();
    private int lastId = 1000;

    public World() {
        GameMap m1 = map(new GameMap(1, "1-1", 8000, 5000, 1000, 1000, new int[] {2200, 1400}));
        GameMap m2 = map(new GameMap(2, "1-2", 8000, 5000, 0, 0, null));
        gate(m1, 7200, 4200, m2, 800, 800);
        gate(m2, 600, 600, m1, 7000, 4000);
        spawnNpc(m1, 110, 2600, 2200);
        spawnNpc(m1, 110, 3200, 1800);
        spawnNpc(m1, 120, 4200, 2800);
        spawnNpc(m2, 120, 3000, 2500);
        spawnNpc(m2, 130, 5000, 3000);
        spawnBox(m1, 0, 0, 1800, 2000);
        spawnBox(m1, 2, 0, 2400, 1000);
        spawnBox(m1, 2, 4, 3000, 1300);
        spawnBox(m1, 1, 0, 1500, 2500);
    }

    /** One id space for ships, boxes and items. */
    public int nextId() {
        return ++lastId;
    }

    private GameMap map(GameMap m) {
        maps.put(m.id, m);
        return m;
    }

    private void gate(GameMap m, int x, int y, GameMap to, int toX, int toY) {
        MapInfoPacket.TPort tp = new MapInfoPacket.TPort();
        tp.x = x;
        tp.y = y;
        m.gates.add(new GameMap.Gate(tp, to.id, toX, toY));
    }

    public Ship spawnNpc(GameMap m, int type, float x, float y) {
        return m.add(new Ship(nextId(), Catalog.NPCS.get(type), m, x, y));
    }

    public CollectableInPacket spawnBox(GameMap m, int type, int subtype, int x, int y) {
        CollectableInPacket c = new CollectableInPacket();
        c.id = nextId();
        c.type = type;
        c.subtype = subtype;
        c.x = x;
        c.y = y;
        c.existOnMap = true;
        m.boxes.put(c.id, c);
        return c;
    }

    /** Puts a signed-in account into the world on session s (a second login drops the first). */
    public void enter(Session s, Account a) {
        if (a.session != null && a.session != s) {
            Session old = a.session;
            leave(old);
            old.close();
        }
        a.session = s;
        s.account = a;
        s.pending = null;
        if (a.ship == null) {
            GameMap m = maps.get(HOME_MAP);
            a.ship = new Ship(nextId(), a, m, m.ssx + rnd.nextInt(300) - 150, m.ssy + rnd.nextInt(300) - 150);
        }
        s.ship = a.ship;
        s.ship.fit(a);
        if (!s.ship.dead)
            s.ship.map.add(s.ship);
        online.add(s);
    }

    public void leave(Session s) {
        if (!online.remove(s))
            return;
        Ship ship = s.ship;
        ship.map.ships.remove(ship.id);
        ship.targetId = 0;
        ship.firing = false;
        ship.destX = ship.x;
        ship.destY = ship.y;
        s.account.session = null;
        sendAll(event(GameEvents.PLAYER_LEFT, s.account.nick), null);
    }

    /** Sends o to every session in the world except `except` (may be null). */
    public void sendAll(Object o, Session except) {
        for (Session s : online)
            if (s != except)
                s.send(o);
    }

    public static GameEvent event(int id, Object data) {
        GameEvent e = new GameEvent();
        e.id = id;
        e.data = data;
        return e;
    }

    /** Relation of `other` as seen by `viewer`'s player: NPCs and other factions are enemies. */
    public int relation(Ship viewer, Ship other) {
        if (other.owner == null || viewer.owner == null)
            return Settings.ENEMY;
        return other.owner.faction == viewer.owner.faction ? Settings.NEUTRAL : Settings.ENEMY;
    }

    /** Tick: ships fly, NPCs wander near home, locks on ships that left or died are dropped. */
    void update(float dt) {
        for (GameMap m : maps.values())
            for (Ship s : m.ships.values()) {
                s.move(dt);
                Ship t = m.ships.get(s.targetId);
                if (s.targetId != 0 && (t == null || t.dead)) {
                    s.targetId = 0;
                    s.firing = false;
                }
                if (s.owner == null && !s.dead && s.targetId == 0 && !s.flying() && rnd.nextInt(40) == 0)
                    s.flyTo(m, s.homeX + rnd.nextInt(800) - 400, s.homeY + rnd.nextInt(800) - 400);
            }
    }

    /** After the states went out: dead ships leave their map, one-tick data is cleared. */
    void afterTick() {
        for (GameMap m : maps.values()) {
            for (Ship s : m.ships.values())
                s.clearTick();
            m.ships.values().removeIf(s -> s.dead);
            m.changes.clear();
            m.events.clear();
        }
    }
}
