// Stands in for the game's server, which is not part of the project: the equipment tab.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonHangars;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.HangarInPacket;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.packets.equip.EquipHangarActionRequest;
import com.telnetia.commons.packets.equip.EquipHangarActionResponse;
import com.telnetia.commons.packets.equip.EquipMoveRequestPacket;
import com.telnetia.commons.packets.equip.EquipMoveResponsePacket;
import com.telnetia.commons.packets.equip.EquipRequestPacket;
import com.telnetia.commons.packets.equip.EquipResponsePacket;
import com.telnetia.commons.packets.equip.ResourceInfo;
import com.telnetia.commons.packets.equip.ResourcesActionRequestPacket;
import com.telnetia.commons.packets.equip.ResourcesInfoResponsePacket;
import com.telnetia.commons.packets.equip.SellItemRequestPacket;
import com.telnetia.commons.packets.equip.SellItemResponsePacket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.telnetia.commons.CommonResources.*;

/**
 * The equipment tab: a configuration's items and drones, moving an item between storage and a
 * ship or drone slot, selling, hangars (switch for 300 PLT, buy for HANGAR_PRICE PLT), and the
 * hangar's resources (0 info, 1 refine, 2 enrich; 3 and 4 belong to the trade station).
 */
final class Equip {
    static final int SWITCH_PRICE = Settings.HANGAR_SWITCH_PRICE, HANGAR_PRICE = 1000, MAX_HANGARS = 3, SHOTS_PER_PIECE = 10;
    /** Refining: product id → {ingredient, amount, ingredient, amount} per piece. */
    static final Map<Integer, int[]> RECIPES = new HashMap<>();
    /** Enrichment index (0 lasers, 1 rockets, 2 shields, 3 speed) → resources it takes. */
    static final int[][] ENRICHERS = {{MINERAL_1, MINERAL_2, COMPOUND_1}, {MINERAL_1, MINERAL_2, COMPOUND_1},
        {MINERAL_2, MINERAL_3, COMPOUND_2}, {MINERAL_2, MINERAL_3, COMPOUND_2}};

    static {
        RECIPES.put(MINERAL_1, new int[] {ORE_1, 20, ORE_2, 10});
        RECIPES.put(MINERAL_2, new int[] {ORE_2, 15, ORE_3, 15});
        RECIPES.put(MINERAL_3, new int[] {ORE_3, 10, ORE_4, 20});
        RECIPES.put(COMPOUND_1, new int[] {MINERAL_1, 20, MINERAL_2, 20});
        RECIPES.put(COMPOUND_2, new int[] {MINERAL_2, 20, MINERAL_3, 20});
    }

    /** Enriched shots / minutes per account, by enrichment index. */
    final Map<Account, int[]> enriched = new HashMap<>();

    static void register(GameServer g) {
        Equip e = new Equip();
        g.on(EquipRequestPacket.class, (s, p) -> s.send(info(s.account, p.confi)));
        g.on(EquipMoveRequestPacket.class, Equip::move);
        g.on(SellItemRequestPacket.class, Equip::sell);
        g.on(EquipHangarActionRequest.class, Equip::hangar);
        g.on(ResourcesActionRequestPacket.class, e::resources);
    }

    static EquipResponsePacket info(Account a, int confi) {
        Hangar h = a.hangar();
        Hangar.Config c = h.configs[confi == Settings.CONFI_2 ? 1 : 0];
        EquipResponsePacket r = new EquipResponsePacket();
        r.onShip = c.items.toArray(new Equipment[0]);
        r.equip = a.items.toArray(new Equipment[0]);
        r.drones = c.drones.toArray(new Drone[0]);
        r.hangars = new HangarInPacket[a.hangars.size()];
        for (int i = 0; i < r.hangars.length; i++) {
            HangarInPacket hp = r.hangars[i] = new HangarInPacket();
            hp.id = a.hangars.get(i).id;
            hp.ship = a.hangars.get(i).ship;
            hp.activated = i == a.activeHangar;
        }
        r.hangarPrice = a.hangars.size() < MAX_HANGARS ? HANGAR_PRICE : -1;
        r.laserSlots = h.ship.laserSlots;
        r.genSlots = h.ship.genSlots;
        r.extSlots = h.ship.extSlots;
        return r;
    }

    /** toHangar: from the ship (or a drone) to storage; else from storage to a free slot. */
    static void move(Session s, EquipMoveRequestPacket p) {
        Account a = s.account;
        Hangar.Config c = a.hangar().configs[p.confi == Settings.CONFI_2 ? 1 : 0];
        Equipment e = null;
        if (p.item != null && p.toHangar) {
            e = p.drone ? takeFromDrones(c.drones, p.item.id) : take(c.items, p.item.id);
            if (e != null)
                a.items.add(e);
        } else if (p.item != null) {
            Equipment f = find(a.items, p.item.id);
            if (p.drone ? mountOnDrone(c.drones, f) : mountOnShip(a.hangar(), c.items, f))
                e = take(a.items, f.id);
        }
        if (e != null)
            s.ship.fit(a);
        EquipMoveResponsePacket r = new EquipMoveResponsePacket();
        r.status = e != null ? ActionStatus.SUCCESS : ActionStatus.ERROR;
        s.send(r);
    }

    private static boolean mountOnShip(Hangar h, List<Equipment> on, Equipment e) {
        if (e == null || e.type == Equipment.DRONE_COVER)
            return false;
        int used = 0;
        for (Equipment o : on)
            if (slotKind(o.type) == slotKind(e.type))
                used++;
        int slots = e.type == Equipment.LASER ? h.ship.laserSlots
            : e.type == Equipment.EXTENSION ? h.ship.extSlots : h.ship.genSlots;
        if (used >= slots)
            return false;
        on.add(e);
        return true;
    }

    private static int slotKind(int type) {
        return type == Equipment.SHIELDGEN ? Equipment.SPEEDGEN : type;
    }

    /** A cover goes to the first drone without one, a gun or generator to the first free slot. */
    private static boolean mountOnDrone(List<Drone> drones, Equipment e) {
        if (e == null || e.type == Equipment.EXTENSION)
            return false;
        for (Drone d : drones) {
            if (e instanceof DroneCover && d.cover == null) {
                d.cover = (DroneCover) e;
                return true;
            }
            for (int i = 0; !(e instanceof DroneCover) && i < d.equip.length; i++)
                if (d.equip[i] == null) {
                    d.equip[i] = e;
                    return true;
                }
        }
        return false;
    }

    private static Equipment takeFromDrones(List<Drone> drones, int id) {
        for (Drone d : drones) {
            if (d.cover != null && d.cover.id == id) {
                Equipment e = d.cover;
                d.cover = null;
                return e;
            }
            for (int i = 0; i < d.equip.length; i++)
                if (d.equip[i] != null && d.equip[i].id == id) {
                    Equipment e = d.equip[i];
                    d.equip[i] = null;
                    return e;
                }
        }
        return null;
    }

    static Equipment find(List<Equipment> l, int id) {
        for (Equipment e : l)
            if (e.id == id)
                return e;
        return null;
    }

    static Equipment take(List<Equipment> l, int id) {
        Equipment e = find(l, id);
        l.remove(e);
        return e;
    }

    /** An item from storage, a ship or a drone of the active hangar for its sell price; a drone
     * leaves both configurations, what was on it goes to storage. */
    static void sell(Session s, SellItemRequestPacket p) {
        Account a = s.account;
        boolean sold = false;
        if (p.equipId != 0) {
            Equipment e = take(a.items, p.equipId);
            for (Hangar.Config c : a.hangar().configs) {
                if (e == null)
                    e = take(c.items, p.equipId);
                if (e == null)
                    e = takeFromDrones(c.drones, p.equipId);
            }
            if (e != null)
                a.btc += e.sellPrice;
            sold = e != null;
        } else {
            for (Hangar.Config c : a.hangar().configs)
                for (Iterator<Drone> it = c.drones.iterator(); it.hasNext(); ) {
                    Drone d = it.next();
                    if (d.id != p.droneId)
                        continue;
                    it.remove();
                    sold = true;
                    for (Equipment e : d.equip)
                        if (e != null)
                            a.items.add(e);
                    if (d.cover != null)
                        a.items.add(d.cover);
                }
        }
        s.ship.fit(a);
        s.sendUserInfo();
        SellItemResponsePacket r = new SellItemResponsePacket();
        r.status = sold ? ActionStatus.SUCCESS : ActionStatus.ERROR;
        s.send(r);
    }

    static void hangar(Session s, EquipHangarActionRequest p) {
        Account a = s.account;
        int status = ActionStatus.ERROR;
        if (p.actionId == CommonHangars.ACTIVATE_HANGAR && p.data instanceof Integer) {
            int i = 0;
            while (i < a.hangars.size() && a.hangars.get(i).id != (Integer) p.data)
                i++;
            if (i == a.hangars.size() || i == a.activeHangar)
                status = ActionStatus.ERROR;
            else if (s.ship.dead)
                status = ActionStatus.REPAIR_REQUIRED;
            else if (!s.ship.map.safe(s.ship))
                status = ActionStatus.SAFEZONE_REQUIRED;
            else if (a.plt < SWITCH_PRICE)
                status = ActionStatus.NOT_ENOUGH_MONEY;
            else {
                a.plt -= SWITCH_PRICE;
                a.activeHangar = i;
                status = ActionStatus.SUCCESS;
            }
        } else if (p.actionId == CommonHangars.PURCHASE_HANGAR && a.hangars.size() < MAX_HANGARS) {
            if (a.plt < HANGAR_PRICE)
                status = ActionStatus.NOT_ENOUGH_MONEY;
            else {
                a.plt -= HANGAR_PRICE;
                a.hangars.add(new Hangar(s.world.nextId(), Catalog.SHIPS.get(10)));
                status = ActionStatus.SUCCESS;
            }
        }
        if (status == ActionStatus.SUCCESS) {
            s.ship.fit(a);
            s.sendUserInfo();
        }
        EquipHangarActionResponse r = new EquipHangarActionResponse();
        r.status = status;
        s.send(r);
    }

    void resources(Session s, ResourcesActionRequestPacket p) {
        int[] res = s.account.resources, en = enriched.computeIfAbsent(s.account, k -> new int[4]);
        int[] d = p.data instanceof int[] ? (int[]) p.data : null;
        if (p.actionId == ACTION_REFINE && d != null && d.length == 2 && d[1] > 0 && d[1] <= refinable(res, d[0])) {
            int[] r = RECIPES.get(d[0]);
            res[r[0]] -= r[1] * d[1];
            res[r[2]] -= r[3] * d[1];
            res[d[0]] += d[1];
        } else if (p.actionId == ACTION_ENRICH && d != null && d.length == 3 && d[0] >= 0 && d[0] < 4
                && d[2] > 0 && contains(ENRICHERS[d[0]], d[1]) && res[d[1]] >= d[2]) {
            res[d[1]] -= d[2];
            en[d[0]] += d[2] * SHOTS_PER_PIECE;
        } else if (p.actionId != ACTION_GET_HANGAR_INFO)
            return;
        ResourcesInfoResponsePacket r = new ResourcesInfoResponsePacket();
        r.resources = new ResourceInfo[CommonResources.AMOUNT];
        for (int i = 0; i < res.length; i++) {
            r.resources[i] = new ResourceInfo();
            r.resources[i].amount = res[i];
            r.resources[i].maxRefineAmount = refinable(res, i);
        }
        r.enriches = new ResourcesInfoResponsePacket.EnrichmentInfo[4];
        for (int i = 0; i < 4; i++) {
            r.enriches[i] = new ResourcesInfoResponsePacket.EnrichmentInfo();
            r.enriches[i].type = i;
            r.enriches[i].amount = en[i];
            r.enriches[i].possibleResources = ENRICHERS[i];
        }
        s.send(r);
    }

    /** How many pieces of id the stock makes (0 for ores). */
    static int refinable(int[] res, int id) {
        int[] r = RECIPES.get(id);
        return r == null ? 0 : Math.min(res[r[0]] / r[1], res[r[2]] / r[3]);
    }

    private static boolean contains(int[] a, int v) {
        for (int x : a)
            if (x == v)
                return true;
        return false;
    }
}
