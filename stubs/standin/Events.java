// Stands in for the game's server, which is not part of the project: radiation, event rounds, notices.
package standin;

import com.telnetia.commons.CommonEvents;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.packets.ConvoyEventInfo;
import com.telnetia.commons.packets.SpaceballEventInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * What the server pushes unasked. RADIATION_ENTER / LEAVE as a ship crosses its map's bounds (it
 * may fly GameMap.OUTSIDE beyond them). Event rounds of `round` ms take turns, each shown to every
 * player in the world (EVENT_ACTIVATED / DEACTIVATED): Spaceball, where each NPC a player destroys
 * is a goal for the player's faction, the leader is the first to reach the top score, and the goal
 * line shows when the leader scores (SpaceballEventInfo); Convoy, four stages of a quarter round
 * each, where a stage that ends marks exp, hnr, btc and plt V when the players together gained
 * some of it during the stage, else X, and O marks the stage under way (ConvoyEventInfo). Every
 * `adminEvery` ms an ADMIN_MESSAGE tells who is online and what comes next; each `halfHour` ms
 * online a player gets HALF_HOUR_ONLINE. The rounds and the admin timer are short so that a player
 * meets each in a minute or two; a test may lower the timers for its own server.
 */
public final class Events {
    private static final Map<World, Events> AREAS = new WeakHashMap<>();

    public long round = 40000, adminEvery = 60000, halfHour = 30 * 60000;

    /** The event under way (CommonEvents id) since `started`; sessions told of it. */
    int event = CommonEvents.SPACEBALL;
    long started = System.currentTimeMillis(), lastAdmin = started;
    final Set<Session> shown = new HashSet<>(), irradiated = new HashSet<>();
    final Map<Session, Long> onlineSince = new HashMap<>();
    /** Spaceball goals by faction (index 0: no leader yet, stays 0). */
    final int[] scores = new int[4];
    int leader;
    /** Convoy marks, the stage under way and the players' exp, hnr, btc, plt at its start. */
    final int[] convoy = new int[16];
    int stage;
    long[] base = new long[4];

    public static Events of(World w) {
        return AREAS.computeIfAbsent(w, k -> new Events());
    }

    static void register(GameServer g) {
        Events e = of(g.world);
        g.everyTick(dt -> e.tick(g.world));
    }

    /** The hook for combat: a's faction scores while Spaceball runs. */
    void destroyed(Account a) {
        if (event != CommonEvents.SPACEBALL || a.faction < 1 || a.faction > 3)
            return;
        if (++scores[a.faction] > scores[leader])
            leader = a.faction;
        for (Session s : shown)
            s.send(spaceball(a.faction == leader));
    }

    void tick(World w) {
        long now = System.currentTimeMillis();
        if (event == CommonEvents.CONVOY && stage < 4 && now - started >= (stage + 1) * round / 4) {
            long[] gained = gains(w);
            for (int k = 0; k < 4; k++) {
                convoy[4 * k + stage] = gained[k] > base[k] ? 1 : -1;
                if (stage < 3)
                    convoy[4 * k + stage + 1] = 2;
            }
            base = gained;
            stage++;
            for (Session s : shown)
                s.send(convoy());
        }
        if (now - started >= round) {
            for (Session s : shown)
                s.event(GameEvents.EVENT_DEACTIVATED, event);
            shown.clear();
            event = event == CommonEvents.SPACEBALL ? CommonEvents.CONVOY : CommonEvents.SPACEBALL;
            started = now;
            Arrays.fill(scores, 0);
            leader = stage = 0;
            Arrays.fill(convoy, 0);
            for (int k = 0; k < 4; k++)
                convoy[4 * k] = 2;
            base = gains(w);
        }
        shown.retainAll(w.online);
        irradiated.retainAll(w.online);
        onlineSince.keySet().retainAll(w.online);
        for (Session s : w.online) {
            if (shown.add(s)) {
                s.event(GameEvents.EVENT_ACTIVATED, event);
                s.send(event == CommonEvents.SPACEBALL ? spaceball(false) : convoy());
            }
            Ship sh = s.ship;
            boolean out = !sh.dead && (sh.x < 0 || sh.y < 0 || sh.x > sh.map.width || sh.y > sh.map.height);
            if (out ? irradiated.add(s) : irradiated.remove(s))
                s.standalone(out ? GameEvents.RADIATION_ENTER : GameEvents.RADIATION_LEAVE, null);
            if (now - onlineSince.computeIfAbsent(s, k -> now) >= halfHour) {
                onlineSince.put(s, now);
                s.event(GameEvents.HALF_HOUR_ONLINE, null);
            }
        }
        if (now - lastAdmin >= adminEvery) {
            lastAdmin = now;
            String next = event == CommonEvents.SPACEBALL ? "Convoy" : "Spaceball";
            w.sendAll(World.event(GameEvents.ADMIN_MESSAGE, "Pilots online: " + w.online.size() + "; " + next
                + " in " + Math.max(0, round - (now - started)) / 1000 + " s"), null);
        }
    }

    /** What all players own together: exp, hnr, btc, plt. */
    static long[] gains(World w) {
        long[] g = new long[4];
        for (Account a : w.accounts.values()) {
            g[0] += a.exp;
            g[1] += a.honor;
            g[2] += a.btc;
            g[3] += a.plt;
        }
        return g;
    }

    SpaceballEventInfo spaceball(boolean goal) {
        SpaceballEventInfo p = new SpaceballEventInfo();
        p.scores = scores.clone();
        p.leader = leader;
        p.goal = goal;
        return p;
    }

    ConvoyEventInfo convoy() {
        ConvoyEventInfo p = new ConvoyEventInfo();
        p.state = convoy.clone();
        return p;
    }
}
