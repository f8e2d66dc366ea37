// Stands in for the game's server, which is not part of the project: one client connection.
package standin;

import com.esotericsoftware.kryonet.Connection;
import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.ChangedTripleParameter;
import com.telnetia.commons.GameEvent;
import com.telnetia.commons.MapEvent;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.commons.packets.GameStateResponsePacket;
import com.telnetia.commons.packets.GameStateResponsePacket.ShipInResponse;
import com.telnetia.commons.packets.UserInfoResponsePacket;
import com.telnetia.commons.packets.chat.ChatAvailableRoomsRequestPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static com.telnetia.commons.GameChanges.*;

/**
 * A connection, and the player on it once signed in (account, ship). Remembers what it last sent
 * of each ship and box so that each game state carries only changes.
 */
public class Session extends Connection {
    public final GameServer server;
    public final World world;
    /** Signed in and waiting for the faction answer. */
    public Account pending;
    /** Set once in the world. */
    public Account account;
    public Ship ship;
    public String lang = "en";
    public final List<String> rooms = new ArrayList<>();
    /** Embedded events for the next game state. */
    public final List<GameEvent> events = new ArrayList<>();
    private final Map<Integer, Map<Integer, Object>> seen = new HashMap<>();
    private final Set<Integer> seenBoxes = new HashSet<>();
    private boolean flush;

    Session(GameServer server) {
        this.server = server;
        this.world = server.world;
    }

    /** Sends o now, unless the client is gone. */
    public void send(Object o) {
        if (isConnected())
            sendTCP(o);
    }

    /** Adds an event to the next game state (GameEventsHandler ids). */
    public void event(int id, Object data) {
        events.add(World.event(id, data));
    }

    /** Sends a GameEvent on its own now (WorldScreen ids). */
    public void standalone(int id, Object data) {
        send(World.event(id, data));
    }

    public static ChangedParameter param(int id, Object data) {
        ChangedParameter p = new ChangedParameter();
        p.id = id;
        p.data = data;
        return p;
    }

    public static ChangedTripleParameter param(int id, int type, Object data) {
        ChangedTripleParameter p = new ChangedTripleParameter();
        p.id = id;
        p.type = type;
        p.data = data;
        return p;
    }

    /** Money, experience, rank, ammo and the player's choices, all at once. */
    public void sendUserInfo() {
        Account a = account;
        List<ChangedParameter> l = new ArrayList<>();
        l.add(param(PARAM_BITCOINS, a.btc));
        l.add(param(PARAM_PLATINUM, a.plt));
        l.add(param(PARAM_EXPERIENCE, a.exp));
        l.add(param(PARAM_HONOR, a.honor));
        l.add(param(PARAM_RANK, a.rank));
        l.add(param(PARAM_PREMIUM_REMAIN, Math.max(0, a.premiumUntil - System.currentTimeMillis()) / 1000));
        l.add(param(PARAM_LASER_TYPE, a.laserType));
        l.add(param(PARAM_ROCKET_TYPE, a.rocketType));
        l.add(param(PARAM_AUTO_ROCKET, a.autoRocket));
        for (int i = 1; i < a.lammo.length; i++)
            l.add(param(PARAM_LAMMO_QUANTITY, i, a.lammo[i]));
        for (int i = 1; i < a.rammo.length; i++)
            l.add(param(PARAM_RAMMO_QUANTITY, i, a.rammo[i]));
        for (int i = 1; i < a.eammo.length; i++)
            l.add(param(PARAM_EAMMO_QUANTITY, i, a.eammo[i]));
        UserInfoResponsePacket p = new UserInfoResponsePacket();
        p.params = l.toArray(new ChangedParameter[0]);
        send(p);
    }

    /** The ship's map; the client then forgets all ships and boxes, so they are sent anew. */
    public void sendMapInfo() {
        seen.clear();
        seenBoxes.clear();
        flush = true;
        send(ship.map.info(account));
    }

    public void sendRooms() {
        ChatAvailableRoomsRequestPacket p = new ChatAvailableRoomsRequestPacket();
        p.rooms = rooms.toArray(new String[0]);
        send(p);
    }

    /** One game state: the ships on the map (changes only), boxes, map effects and events. */
    void sendState() {
        GameMap m = ship.map;
        GameStateResponsePacket p = new GameStateResponsePacket();
        p.playerId = ship.id;
        p.confi = account.confi;
        p.safeZone = !ship.dead && m.safe(ship);
        List<ShipInResponse> list = new ArrayList<>();
        Set<Integer> gone = new HashSet<>(seen.keySet());
        for (Ship o : m.ships.values()) {
            gone.remove(o.id);
            if (!o.dead)
                list.add(entry(o));
            else if (o != ship && seen.remove(o.id) != null) {
                ShipInResponse r = new ShipInResponse();
                r.id = o.id;
                r.destroyed = true;
                r.changes = new ChangedParameter[0];
                r.relation = world.relation(ship, o);
                list.add(r);
            }
        }
        seen.keySet().removeAll(gone);
        p.ships = list.toArray(new ShipInResponse[0]);
        p.collectables = boxes(m);
        p.flushCollectables = flush;
        flush = false;
        p.mapChanges = m.changes.isEmpty() ? null : m.changes.toArray(new ChangedParameter[0]);
        p.mapEvents = m.events.isEmpty() ? null : m.events.toArray(new MapEvent[0]);
        p.events = events.isEmpty() ? null : events.toArray(new GameEvent[0]);
        events.clear();
        send(p);
    }

    private ShipInResponse entry(Ship o) {
        Map<Integer, Object> now = o.params();
        Map<Integer, Object> last = seen.put(o.id, now);
        List<ChangedParameter> changes = new ArrayList<>();
        for (Map.Entry<Integer, Object> e : now.entrySet())
            if (last == null || !Objects.deepEquals(last.get(e.getKey()), e.getValue())
                    || (o.posImportant && e.getKey() == PARAM_POSITION))
                changes.add(param(e.getKey(), e.getValue()));
        ShipInResponse r = new ShipInResponse();
        r.id = o.id;
        r.changes = changes.toArray(new ChangedParameter[0]);
        r.posImportant = last == null || o.posImportant;
        r.damages = ints(o.damages);
        r.restores = ints(o.restores);
        r.mrs = o.mrs;
        r.relation = world.relation(ship, o);
        return r;
    }

    private static int[] ints(List<Integer> l) {
        return l.isEmpty() ? null : l.stream().mapToInt(Integer::intValue).toArray();
    }

    /** New boxes, and {id, existOnMap=false} for boxes gone; all of them after a map change. */
    private CollectableInPacket[] boxes(GameMap m) {
        List<CollectableInPacket> l = new ArrayList<>();
        for (CollectableInPacket c : m.boxes.values())
            if (seenBoxes.add(c.id) || flush)
                l.add(c);
        for (Iterator<Integer> it = seenBoxes.iterator(); it.hasNext(); ) {
            Integer id = it.next();
            if (!m.boxes.containsKey(id)) {
                it.remove();
                CollectableInPacket c = new CollectableInPacket();
                c.id = id;
                l.add(c);
            }
        }
        return l.isEmpty() && !flush ? null : l.toArray(new CollectableInPacket[0]);
    }
}
