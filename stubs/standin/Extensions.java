// Stands in for the game's server, which is not part of the project: the ship's extensions.
package standin;

import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.telnetia.commons.GameChanges.*;

/**
 * User actions 7 nuclear bomb, 8 wall shield, 9 EMP, 10 invisibility, 14 energy transfer, 15 fast
 * repair, each only with that Extension mounted in the active configuration. A use spends the
 * extension's energy (e/n/m/gEnergyUse of eammo 1..4), is active for actionTime s, then cools down
 * for cooldown s. The player gets an EXTENTION_STATE of every type whenever the mounted
 * extensions or the energy change, on use, at the end of the action and when ready again.
 * Effects, as the client's shop descriptions name them: the bomb hits enemies within BLAST by
 * NBOMB_PERCENT of their hit points; EMP drops every lock on the user within BLAST; wall shield
 * blocks damage; invisibility hides the ship from others (its own client shows it half visible);
 * energy transfer turns TRANSFER_PERCENT of the damage the user deals into its hit points (in
 * Combat.hit); fast repair restores REPAIR_HP hit points over REPAIR_S seconds.
 */
final class Extensions {
    static final int BLAST = 600, TRANSFER_PERCENT = 10, REPAIR_HP = 100000, REPAIR_S = 10;
    static final int[] ACTIONS = {0, 7, 8, 9, 10, 15, 14};

    /** Per account, by extension type: {active until, ready at} in ms, and what was last sent. */
    final Map<Account, long[][]> times = new HashMap<>();
    final Map<Session, String> sent = new HashMap<>();

    static void register(GameServer g) {
        Extensions x = new Extensions();
        for (int type = 1; type < ACTIONS.length; type++) {
            int t = type;
            g.onAction(ACTIONS[type], (s, d) -> x.use(s, t));
        }
        g.everyTick(dt -> x.tick(g.world, dt));
    }

    static Extension mounted(Account a, int type) {
        for (Equipment e : a.config().items)
            if (e instanceof Extension && e.subtype == type)
                return (Extension) e;
        return null;
    }

    /** Uses left with the energy on hand (99 for a module that needs none). */
    static int uses(Account a, Extension e) {
        int[] need = {0, e.eEnergyUse, e.nEnergyUse, e.mEnergyUse, e.gEnergyUse};
        int n = Integer.MAX_VALUE;
        for (int i = 1; i < need.length; i++)
            if (need[i] > 0)
                n = Math.min(n, a.eammo[i] / need[i]);
        return n == Integer.MAX_VALUE ? 99 : n;
    }

    long[] time(Account a, int type) {
        return times.computeIfAbsent(a, k -> new long[ACTIONS.length][2])[type];
    }

    void use(Session s, int type) {
        Account a = s.account;
        Extension e = mounted(a, type);
        long now = System.currentTimeMillis();
        long[] t = time(a, type);
        if (e == null || now < t[1] || uses(a, e) == 0)
            return;
        int[] need = {0, e.eEnergyUse, e.nEnergyUse, e.mEnergyUse, e.gEnergyUse};
        for (int i = 1; i < need.length; i++)
            a.eammo[i] -= need[i];
        t[0] = now + e.actionTime * 1000L;
        t[1] = t[0] + e.cooldown * 1000L;
        Ship sh = s.ship;
        GameMap m = sh.map;
        if (type == Extension.NB_MODULE) {
            m.changes.add(Session.param(PARAM_NBOMB_EXPLODE, new int[] {(int) sh.x, (int) sh.y}));
            for (Ship o : m.ships.values().toArray(new Ship[0]))
                if (o != sh && !o.dead && sh.dist(o) < BLAST && s.world.relation(sh, o) == Settings.ENEMY)
                    Combat.hit(s.world, sh, o, o.maxHp * Settings.NBOMB_PERCENT / 100);
        } else if (type == Extension.EMP_MODULE) {
            m.changes.add(Session.param(PARAM_EMP_USED, new int[] {(int) sh.x, (int) sh.y}));
            for (Ship o : m.ships.values())
                if (o.targetId == sh.id && sh.dist(o) < BLAST) {
                    o.targetId = 0;
                    o.firing = false;
                }
        } else if (type == Extension.WS_MODULE)
            sh.extra.put(PARAM_WSHIELD_ACTIVATED, true);
        else if (type == Extension.INVIS_MODULE)
            sh.extra.put(PARAM_INVIS_ACTIVATED, true);
        else if (type == Extension.ENERGY_TRANSFER)
            sh.transfer = true;
        s.sendUserInfo();
        sendStates(s);
    }

    void tick(World w, float dt) {
        long now = System.currentTimeMillis();
        for (Session s : w.online) {
            Account a = s.account;
            Ship sh = s.ship;
            boolean changed = false;
            for (int type = 1; type < ACTIONS.length; type++) {
                long[] t = time(a, type);
                if (t[0] > 0 && now >= t[0]) {
                    t[0] = -1;
                    changed = true;
                    if (type == Extension.WS_MODULE)
                        sh.extra.put(PARAM_WSHIELD_ACTIVATED, false);
                    else if (type == Extension.INVIS_MODULE)
                        sh.extra.put(PARAM_INVIS_ACTIVATED, false);
                    else if (type == Extension.ENERGY_TRANSFER)
                        sh.transfer = false;
                } else if (t[0] == -1 && now >= t[1]) {
                    t[0] = 0;
                    changed = true;
                } else if (t[0] > 0 && type == Extension.FAST_REPAIR && !sh.dead)
                    repair(sh, dt);
            }
            if (changed || !state(a).equals(sent.get(s)))
                sendStates(s);
        }
    }

    /** Fast repair acts on every tick while active. */
    static void repair(Ship sh, float dt) {
        int r = Math.min(sh.maxHp - sh.hp, (int) (REPAIR_HP * dt / REPAIR_S));
        sh.hp += r;
        if (r > 0)
            sh.restores.add(r);
    }

    /** What decides the states besides the timers: the mounted extensions and the energy. */
    static String state(Account a) {
        StringBuilder b = new StringBuilder(Arrays.toString(a.eammo));
        for (int type = 1; type < ACTIONS.length; type++)
            b.append(mounted(a, type) != null);
        return b.toString();
    }

    void sendStates(Session s) {
        Account a = s.account;
        long now = System.currentTimeMillis();
        sent.put(s, state(a));
        for (int type = 1; type < ACTIONS.length; type++) {
            Extension e = mounted(a, type);
            long[] t = time(a, type);
            ExtensionState st = new ExtensionState();
            st.extType = type;
            st.enabled = e != null;
            if (e != null) {
                st.fullActiveTime = e.actionTime * 1000;
                st.fullCooldownTime = e.cooldown * 1000;
                st.ammo = uses(a, e);
            }
            st.activated = t[0] > now;
            st.ready = now >= t[1];
            st.activeTimeout = (int) Math.max(0, t[0] - now);
            st.cooldownTimeout = (int) Math.max(0, t[1] - now);
            s.event(GameEvents.EXTENTION_STATE, st);
        }
    }
}
