// Stands in for the game's server, which is not part of the project: lasers, rockets, kills.
package standin;

import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.AutoRocketRequest;
import com.telnetia.commons.packets.RocketShotRequest;
import com.telnetia.commons.packets.RocketSwitchRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.telnetia.commons.GameChanges.*;

/**
 * User actions 3 attack / 4 stop / 12 laser ammo, and the rocket requests. Each tick a firing ship
 * with its target in range shoots once per reload: a player spends one laser ammo of the chosen
 * type (damage × LASER_X; type 5 drains the target's shield into its own, type 6 is the MRS
 * volley with 3 s reload), an NPC hits with its type's damage. The shield takes its absorption
 * share, hit points the rest. A player's ship in a station's safe zone takes no damage. An NPC
 * that is hit fights back. A destroyed NPC pays its reward and a fresh one starts at its home
 * (where the map respawns); a destroyed player gets SHIP_DESTROYED and waits for repair.
 */
final class Combat {
    static final int RANGE = Settings.MAX_LASER_SHOT_DISTANCE, ROCKET_RELOAD = 2000;
    static final int[] LASER_X = {0, 1, 2, 3, 4, 1, 6}, ROCKET_DAMAGE = {0, 300, 600, 1200};

    /** Next shot time (ms) per ship; rocket reload per account. */
    final Map<Ship, Long> nextShot = new HashMap<>();
    final Map<Account, Long> rocketReady = new HashMap<>();

    static void register(GameServer g) {
        Combat c = new Combat();
        g.onAction(3, (s, d) -> s.ship.firing = s.ship.targetId != 0);
        g.onAction(4, (s, d) -> s.ship.firing = false);
        g.onAction(12, Combat::laser);
        g.on(RocketSwitchRequest.class, (s, p) -> {
            if (p.rocketId >= 1 && p.rocketId <= 3) {
                s.account.rocketType = p.rocketId;
                s.sendUserInfo();
            }
        });
        g.on(AutoRocketRequest.class, (s, p) -> {
            s.account.autoRocket = p.enable;
            s.sendUserInfo();
        });
        g.on(RocketShotRequest.class, (s, p) -> c.rocket(s));
        g.everyTick(dt -> c.tick(g.world));
    }

    static void laser(Session s, String data) {
        try {
            int t = Integer.parseInt(data);
            if (t >= 1 && t <= 6)
                s.account.laserType = t;
        } catch (RuntimeException ignored) {
            // malformed
        }
    }

    void tick(World w) {
        long now = System.currentTimeMillis();
        for (GameMap m : w.maps.values()) {
            for (Ship sh : new ArrayList<>(m.ships.values())) {
                Ship t = m.ships.get(sh.targetId);
                if (sh.dead || t == null || t.dead)
                    continue;
                sh.inShotZone = sh.dist(t) <= RANGE;
                if (sh.owner == null && sh.firing && !sh.inShotZone)
                    sh.flyTo(m, t.x, t.y);
                if (sh.firing && sh.inShotZone && now >= nextShot.getOrDefault(sh, 0L))
                    shoot(w, sh, t, now);
                Session s = sh.owner == null ? null : sh.owner.session;
                if (s != null && sh.firing && sh.inShotZone && sh.owner.autoRocket)
                    rocket(s);
            }
            List<Ship> gone = new ArrayList<>();
            for (Ship o : m.ships.values())
                if (o.dead && o.npc != null)
                    gone.add(o);
            for (Ship o : gone) {
                nextShot.remove(o);
                if (m.respawn)
                    w.spawnNpc(m, o.npc.type, o.homeX, o.homeY);
            }
        }
    }

    void shoot(World w, Ship sh, Ship t, long now) {
        if (safe(t))
            return;
        int dmg = sh.damage, reload = sh.reloadTime;
        Account a = sh.owner;
        if (a != null) {
            int type = a.laserType;
            if (a.lammo[type] <= 0) {
                sh.firing = false;
                a.session.event(GameEvents.NO_AMMO, null);
                return;
            }
            a.lammo[type]--;
            a.session.sendUserInfo();
            dmg *= LASER_X[type];
            if (type == 5) {
                int d = Math.min(t.shield, dmg);
                t.shield -= d;
                t.damages.add(d);
                sh.shield = Math.min(sh.maxShield, sh.shield + d);
                sh.restores.add(d);
                dmg = 0;
            } else if (type == 6) {
                sh.mrs = true;
                reload = Settings.MRS_LASER_RELOAD_TIME;
                a.session.event(GameEvents.MRS_LASER_SHOT, null);
            }
        }
        nextShot.put(sh, now + reload);
        if (dmg > 0)
            hit(w, sh, t, dmg);
    }

    /** A rocket of the player's type at the locked target in range, once per reload. */
    void rocket(Session s) {
        Ship sh = s.ship, t = sh.map.ships.get(sh.targetId);
        Account a = s.account;
        long now = System.currentTimeMillis();
        if (sh.dead || t == null || t.dead || sh.dist(t) > RANGE || a.rammo[a.rocketType] <= 0
                || now < rocketReady.getOrDefault(a, 0L) || safe(t))
            return;
        a.rammo[a.rocketType]--;
        rocketReady.put(a, now + ROCKET_RELOAD);
        int crit = s.world.rnd.nextInt(10) == 0 ? 1 : 0;
        onMap(s.world, sh.map, GameEvents.ROCKET_SHOT, new int[] {sh.id, t.id, a.rocketType, crit});
        s.event(GameEvents.ROCKET_RELOAD, ROCKET_RELOAD);
        s.sendUserInfo();
        hit(s.world, sh, t, ROCKET_DAMAGE[a.rocketType] * (1 + crit));
    }

    /** Embedded event for every player on map m. */
    static void onMap(World w, GameMap m, int id, Object data) {
        for (Session o : w.online)
            if (o.ship.map == m)
                o.event(id, data);
    }

    static boolean safe(Ship t) {
        return t.owner != null && t.map.safe(t);
    }

    /**
     * dmg from `by` (may be null) on t: none in the safe zone, wall shield blocks, the shield
     * absorbs its share; energy transfer gives `by` back its share as hit points.
     */
    static void hit(World w, Ship by, Ship t, int dmg) {
        if (safe(t))
            return;
        if (Boolean.TRUE.equals(t.extra.get(PARAM_WSHIELD_ACTIVATED)))
            dmg = 0;
        int r = by != null && by.transfer ? Math.min(by.maxHp - by.hp, dmg * Extensions.TRANSFER_PERCENT / 100) : 0;
        if (r > 0) {
            by.hp += r;
            by.restores.add(r);
        }
        int sd = Math.min(t.shield, dmg * t.absorption / 100);
        t.shield -= sd;
        t.hp -= dmg - sd;
        t.damages.add(dmg);
        if (t.owner == null && by != null && t.targetId == 0) {
            t.targetId = by.id;
            t.firing = true;
        }
        if (t.hp <= 0)
            kill(w, by, t);
    }

    static void kill(World w, Ship by, Ship t) {
        t.hp = 0;
        t.dead = true;
        t.targetId = 0;
        t.firing = false;
        t.extra.clear();
        if (t.owner != null && t.owner.session != null)
            t.owner.session.standalone(GameEvents.SHIP_DESTROYED, null);
        Account a = by == null ? null : by.owner;
        if (a == null || a.session == null || t.npc == null)
            return;
        a.btc += t.npc.btc;
        a.exp += t.npc.exp;
        a.honor += t.npc.honor;
        a.session.event(GameEvents.YOU_DESTROY_SHIP, t.name);
        a.session.event(GameEvents.REWARD_RECEIVED, reward(Reward.btc, 0, t.npc.btc, Reward.exp, 0, t.npc.exp,
            Reward.hnr, 0, t.npc.honor));
        a.session.sendUserInfo();
        Quests.destroyed(a.session, t);
        Events.of(w).destroyed(a);
    }

    /** A Reward of (type, subtype, amount) triples; the subtype names the ammo or item paid. */
    static Reward reward(long... typeSubtypeAmount) {
        RewardItem[] items = new RewardItem[typeSubtypeAmount.length / 3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new RewardItem();
            items[i].type = (int) typeSubtypeAmount[3 * i];
            items[i].subtype = (int) typeSubtypeAmount[3 * i + 1];
            items[i].amount = (int) typeSubtypeAmount[3 * i + 2];
        }
        return new Reward(items);
    }
}
