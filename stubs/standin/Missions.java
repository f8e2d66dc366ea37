// Stands in for the game's server, which is not part of the project: star missions and the miner.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonMissions;
import com.telnetia.commons.CommonTeleports;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.commons.packets.MapInfoPacket;
import com.telnetia.commons.packets.MessageResponsePacket;
import com.telnetia.commons.packets.missions.MissionsActionRequestPacket;
import com.telnetia.commons.packets.missions.MissionsActionResponsePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Missions 1-3 need PARTS[m] gate parameters to be prepared (preparing spends them); the starting
 * platinum's spins give mission 1 its parts. A prepared
 * mission is a run: a MISSION_TELEPORT gate (subtype m) on the home map, GATE_DX left of the
 * station and GATE_DY × (m - 2) above it, shown to that player only, leads to a map of its own
 * (no respawns) with ENEMIES[m] NPCs of type ENEMY[m] that attack the player there, and a gate
 * back. Each enemy destroyed is logged; with none left the run is over: REWARD × m (miner tickets
 * among it) and, the first time, the title "<mission> leader" (CommonTitles.MISSION_m_LEADER).
 * The player's ship destroyed there costs one of LIVES lives; with none left the run fails. The
 * miner spins for a ticket, or SPIN_PRICE platinum when there is none; each spin gives laser,
 * rocket or energy ammo (a Reward), a gate parameter "pt:<mission>" or hit points "hp:<n>".
 */
public final class Missions {
    static final int[] PARTS = {0, 2, 4, 8}, ENEMIES = {0, 2, 3, 4}, ENEMY = {0, 110, 120, 130};
    static final String[] NAMES = {"", "Gate Alpha", "Gate Beta", "Gate Gamma"};
    /** Reward per mission number: BTC, EXP, HNR, miner tickets. */
    static final int[] REWARD = {10000, 10000, 100, 2};
    static final int SPIN_PRICE = 50, AMMO = 100, HP = 1000, LIVES = 3, GATE_DX = 750, GATE_DY = 300;
    private static final Map<World, Missions> AREAS = new WeakHashMap<>();

    /** A prepared mission; `down` while the owner's ship lies destroyed on its map. */
    static final class Run {
        final Account owner;
        final int mission;
        final GameMap from, map;
        GameMap.Gate gate;
        int lives = LIVES, left;
        boolean down;

        Run(Account owner, int mission, GameMap from, GameMap map) {
            this.owner = owner;
            this.mission = mission;
            this.from = from;
            this.map = map;
        }
    }

    /** Per account: gate parameters by mission, miner tickets, titles won. Runs under way and over. */
    final Map<Account, int[]> parts = new HashMap<>();
    final Map<Account, Integer> tickets = new HashMap<>();
    final Map<Account, Set<Integer>> titles = new HashMap<>();
    final List<Run> runs = new ArrayList<>(), over = new ArrayList<>();

    public static Missions of(World w) {
        return AREAS.computeIfAbsent(w, k -> new Missions());
    }

    static void register(GameServer g) {
        Missions m = of(g.world);
        g.on(MissionsActionRequestPacket.class, m::act);
        g.everyTick(dt -> m.tick(g.world));
    }

    public int[] parts(Account a) {
        return parts.computeIfAbsent(a, k -> new int[PARTS.length]);
    }

    void act(Session s, MissionsActionRequestPacket p) {
        Account a = s.account;
        int arg = p.data instanceof Integer ? (Integer) p.data : 0;
        boolean known = arg >= CommonMissions.MISSION_1 && arg <= CommonMissions.MISSION_3;
        if (p.actionId == CommonMissions.GET_MISSIONS_LIST)
            send(s, p.actionId, new int[] {CommonMissions.MISSION_1, CommonMissions.MISSION_2, CommonMissions.MISSION_3});
        else if (p.actionId == CommonMissions.GET_MISSION_INFO && known)
            send(s, p.actionId, info(a, arg));
        else if (p.actionId == CommonMissions.GET_MINER_INFO)
            send(s, p.actionId, miner(a));
        else if (p.actionId == CommonMissions.PREPARE_MISSION) {
            int status = ActionStatus.ERROR;
            if (known && run(a, arg) != null)
                status = ActionStatus.MISSION_ALREADY_PREPARED;
            else if (known && parts(a)[arg] >= PARTS[arg]) {
                parts(a)[arg] -= PARTS[arg];
                prepare(s, arg);
                status = ActionStatus.MISSION_PREPARED;
            }
            send(s, p.actionId, status);
            if (known)
                send(s, CommonMissions.GET_MISSION_INFO, info(a, arg));
        } else if (p.actionId == CommonMissions.MINER_ACTIVATION && arg > 0) {
            send(s, p.actionId, spin(s, arg));
            send(s, CommonMissions.GET_MINER_INFO, miner(a));
            s.sendUserInfo();
        }
    }

    /** {id, prepare button 1/0, parts, total parts, lives (0: none)}. */
    int[] info(Account a, int m) {
        Run r = run(a, m);
        return new int[] {m, parts(a)[m] >= PARTS[m] ? 1 : 0, parts(a)[m], PARTS[m],
            r == null ? 0 : r.lives};
    }

    Run run(Account a, int m) {
        for (Run r : runs)
            if (r.owner == a && r.mission == m)
                return r;
        return null;
    }

    /** The mission's map with its enemies, its gate on the home map (shown at once) and the way back. */
    void prepare(Session s, int m) {
        World w = s.world;
        GameMap home = w.maps.get(World.HOME_MAP);
        Run r = new Run(s.account, m, home, new GameMap(w.nextId(), NAMES[m], 6000, 4000, 0, 0, null));
        r.map.respawn = false;
        w.maps.put(r.map.id, r.map);
        int x = home.ssx - GATE_DX, y = home.ssy + GATE_DY * (m - 2);
        r.gate = gate(home, x, y, CommonTeleports.MISSION_TELEPORT, m, r.map, 800, 800, s.account);
        gate(r.map, 600, 600, CommonTeleports.NORMAL, 0, home, x + 250, y, s.account);
        for (int i = 0; i < ENEMIES[m]; i++)
            w.spawnNpc(r.map, ENEMY[m], 1050 + 120 * i, 1000 - 120 * i);
        r.left = ENEMIES[m];
        runs.add(r);
        if (s.ship.map == home)
            s.sendMapInfo();
    }

    static GameMap.Gate gate(GameMap m, int x, int y, int type, int subtype, GameMap to, int toX, int toY,
                             Account owner) {
        MapInfoPacket.TPort tp = new MapInfoPacket.TPort();
        tp.x = x;
        tp.y = y;
        tp.type = type;
        tp.subtype = subtype;
        GameMap.Gate g = new GameMap.Gate(tp, to.id, toX, toY);
        g.owner = owner;
        m.gates.add(g);
        return g;
    }

    /** Runs follow what happens on their maps; maps of runs over go once the owner's ship has left. */
    void tick(World w) {
        runs.removeIf(r -> !go(r));
        over.removeIf(r -> r.owner.ship.map != r.map && w.maps.remove(r.map.id) != null);
    }

    /** One tick of a run: lives, enemies on the owner's ship, progress; false once it is over. */
    boolean go(Run r) {
        Ship me = r.owner.ship;
        Session s = r.owner.session;
        String name = NAMES[r.mission];
        boolean down = me.dead && me.map == r.map, in = !me.dead && r.map.ships.get(me.id) == me;
        if (down && !r.down) {
            if (--r.lives == 0)
                return end(r, name + " failed: no lives left");
            message(s, name + ": a life lost, " + r.lives + " left");
        }
        r.down = down;
        int left = 0;
        for (Ship o : r.map.ships.values())
            if (o.npc != null && !o.dead) {
                left++;
                if (in && o.targetId == 0) {
                    o.targetId = me.id;
                    o.firing = true;
                }
            }
        if (left < r.left)
            message(s, name + ": " + (ENEMIES[r.mission] - left) + " of " + ENEMIES[r.mission]
                + " enemies destroyed");
        r.left = left;
        return left > 0 || complete(r);
    }

    /** Pays the run's reward and the title; false (the run is over). */
    boolean complete(Run r) {
        Account a = r.owner;
        int m = r.mission;
        a.btc += REWARD[0] * m;
        a.exp += REWARD[1] * m;
        a.honor += REWARD[2] * m;
        tickets.merge(a, REWARD[3] * m, Integer::sum);
        if (a.session != null) {
            a.session.event(GameEvents.REWARD_RECEIVED, Combat.reward(Reward.btc, 0, REWARD[0] * m, Reward.exp, 0,
                REWARD[1] * m, Reward.hnr, 0, REWARD[2] * m, Reward.miner_ticket, 0, REWARD[3] * m));
            a.session.sendUserInfo();
        }
        if (titles.computeIfAbsent(a, k -> new HashSet<>()).add(m))
            message(a.session, "New title: " + NAMES[m] + " leader");
        return end(r, NAMES[m] + " completed");
    }

    /** The gate goes (from the owner's map at once); false. */
    boolean end(Run r, String msg) {
        r.from.gates.remove(r.gate);
        over.add(r);
        Session s = r.owner.session;
        message(s, msg);
        if (s != null && s.ship.map == r.from)
            s.sendMapInfo();
        return false;
    }

    /** A plain log line for s (if online). */
    static void message(Session s, String text) {
        if (s == null)
            return;
        MessageResponsePacket p = new MessageResponsePacket();
        p.msg = text;
        s.send(p);
    }

    /** {tickets, price (0: a ticket), can spin 1/0}. */
    int[] miner(Account a) {
        int t = tickets.getOrDefault(a, 0);
        return new int[] {t, t > 0 ? 0 : SPIN_PRICE, t > 0 || a.plt >= SPIN_PRICE ? 1 : 0};
    }

    /** Up to n spins, as long as tickets or platinum last. */
    Object[] spin(Session s, int n) {
        Account a = s.account;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int t = tickets.getOrDefault(a, 0);
            if (t > 0)
                tickets.put(a, t - 1);
            else if (a.plt >= SPIN_PRICE)
                a.plt -= SPIN_PRICE;
            else
                break;
            int r = s.world.rnd.nextInt(5);
            if (r == 3) {
                int m = 1 + s.world.rnd.nextInt(3);
                parts(a)[m]++;
                out.add("pt:" + m);
            } else if (r == 4) {
                s.ship.hp = Math.min(s.ship.maxHp, s.ship.hp + HP);
                out.add("hp:" + HP);
            } else {
                int[] ammo = r == 0 ? a.lammo : r == 1 ? a.rammo : a.eammo;
                RewardItem item = new RewardItem();
                item.type = r == 0 ? Reward.lammo : r == 1 ? Reward.rammo : Reward.eammo;
                item.subtype = 1 + s.world.rnd.nextInt(ammo.length - 1);
                item.amount = AMMO;
                ammo[item.subtype] += AMMO;
                out.add(new Reward(new RewardItem[] {item}));
            }
        }
        return out.toArray();
    }

    static void send(Session s, int actionId, Object data) {
        MissionsActionResponsePacket r = new MissionsActionResponsePacket();
        r.actionId = actionId;
        r.data = data;
        s.send(r);
    }
}
