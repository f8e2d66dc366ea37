// Stands in for the game's server, which is not part of the project: star missions and the miner.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonMissions;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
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
 * Missions 1-3 need PARTS[m] gate parameters to be prepared (preparing spends them). The miner
 * spins for a ticket, or SPIN_PRICE platinum when there is none; each spin gives laser, rocket or
 * energy ammo (a Reward), a gate parameter "pt:<mission>" or hit points "hp:<n>" for the ship.
 */
public final class Missions {
    static final int[] PARTS = {0, 8, 16, 32};
    static final int SPIN_PRICE = 50, AMMO = 100, HP = 1000;
    private static final Map<World, Missions> AREAS = new WeakHashMap<>();

    /** Per account: gate parameters by mission, prepared missions, miner tickets. */
    final Map<Account, int[]> parts = new HashMap<>();
    final Map<Account, Set<Integer>> prepared = new HashMap<>();
    final Map<Account, Integer> tickets = new HashMap<>();

    public static Missions of(World w) {
        return AREAS.computeIfAbsent(w, k -> new Missions());
    }

    static void register(GameServer g) {
        Missions m = of(g.world);
        g.on(MissionsActionRequestPacket.class, m::act);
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
            Set<Integer> ready = prepared.computeIfAbsent(a, k -> new HashSet<>());
            int status = ActionStatus.ERROR;
            if (known && ready.contains(arg))
                status = ActionStatus.MISSION_ALREADY_PREPARED;
            else if (known && parts(a)[arg] >= PARTS[arg]) {
                parts(a)[arg] -= PARTS[arg];
                ready.add(arg);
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
        return new int[] {m, parts(a)[m] >= PARTS[m] ? 1 : 0, parts(a)[m], PARTS[m], 0};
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
