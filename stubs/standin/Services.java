// Stands in for the game's server, which is not part of the project: gates, boxes, stations, chat.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonCollectables;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Reward;
import com.telnetia.commons.ResourcesPack;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.CollectableCollectRequest;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.commons.packets.MessageResponsePacket;
import com.telnetia.commons.packets.RepairCostRequestPacket;
import com.telnetia.commons.packets.RepairCostResponsePacket;
import com.telnetia.commons.packets.RepairRequestPacket;
import com.telnetia.commons.packets.RepairResponsePacket;
import com.telnetia.commons.packets.chat.ChatMessageRequest;
import com.telnetia.commons.packets.equip.ResourceInfo;
import com.telnetia.commons.packets.equip.ResourcesActionRequestPacket;
import com.telnetia.commons.packets.equip.ResourcesTradeInfoResponsePacket;

import java.util.HashMap;
import java.util.Map;

/**
 * User actions 5 configuration switch (once per CONFI_CHANGE_INTERVAL, else message 100) and 6
 * teleport (a gate within GATE_DIST, not while an enemy fires on the ship, else message 110). A
 * box within COLLECT_DIST is collected (a reward box pays BTC and red laser ammo, a resource or
 * garbage box fills the cargo) and a new one appears elsewhere on the map. The trade station buys
 * resources at their CommonResources cost; a destroyed ship is repaired for REPAIR_COST PLT at the
 * space station; chat messages go to everyone in the room.
 */
final class Services {
    static final int GATE_DIST = 300, COLLECT_DIST = 250;

    final Map<Account, Long> lastConfi = new HashMap<>();

    static void register(GameServer g) {
        Services v = new Services();
        g.onAction(5, v::confi);
        g.onAction(6, Services::teleport);
        g.on(CollectableCollectRequest.class, Services::collect);
        g.on(ResourcesActionRequestPacket.class, Services::trade);
        g.on(RepairCostRequestPacket.class, (s, p) -> {
            RepairCostResponsePacket r = new RepairCostResponsePacket();
            r.price = Settings.REPAIR_COST;
            s.send(r);
        });
        g.on(RepairRequestPacket.class, Services::repair);
        g.on(ChatMessageRequest.class, Services::chat);
    }

    void confi(Session s, String data) {
        long now = System.currentTimeMillis();
        if (now - lastConfi.getOrDefault(s.account, 0L) < Settings.CONFI_CHANGE_INTERVAL) {
            MessageResponsePacket r = new MessageResponsePacket();
            r.msgId = 100;
            s.send(r);
            return;
        }
        lastConfi.put(s.account, now);
        s.account.confi = 3 - s.account.confi;
        s.ship.fit(s.account);
    }

    static void teleport(Session s, String data) {
        Ship sh = s.ship;
        GameMap.Gate gate = sh.map.gateNear(sh, GATE_DIST);
        if (gate == null) {
            MessageResponsePacket r = new MessageResponsePacket();
            r.msgId = 110;
            s.send(r);
            return;
        }
        for (Ship o : sh.map.ships.values())
            if (o.targetId == sh.id && o.firing && s.world.relation(sh, o) == Settings.ENEMY) {
                s.standalone(GameEvents.TELEPORT_UNDER_ATTACK, null);
                return;
            }
        s.standalone(GameEvents.TELEPORT_STARTED, null);
        sh.map.ships.remove(sh.id);
        sh.targetId = 0;
        sh.firing = false;
        s.world.maps.get(gate.toMap).add(sh);
        sh.place(gate.toX, gate.toY);
        s.sendMapInfo();
    }

    static void collect(Session s, CollectableCollectRequest p) {
        Ship sh = s.ship;
        GameMap m = sh.map;
        CollectableInPacket c = m.boxes.get(p.id);
        if (sh.dead || c == null || Math.hypot(sh.x - c.x, sh.y - c.y) > COLLECT_DIST)
            return;
        m.boxes.remove(c.id);
        Account a = s.account;
        if (c.type == CommonCollectables.REWARD_BOX) {
            int btc = 100 * (1 + s.world.rnd.nextInt(10)), ammo = 50 * (1 + s.world.rnd.nextInt(4));
            a.btc += btc;
            a.lammo[1] += ammo;
            s.event(GameEvents.REWARD_RECEIVED, Combat.reward(Reward.btc, 0, btc, Reward.lammo, 1, ammo));
            s.sendUserInfo();
        } else {
            int res = c.type == CommonCollectables.RESOURCE ? c.subtype : s.world.rnd.nextInt(4), cargo = 0;
            for (int r : a.resources)
                cargo += r;
            int n = Math.min(10 + s.world.rnd.nextInt(20), sh.maxCargo - cargo);
            if (n > 0) {
                a.resources[res] += n;
                ResourcesPack pack = new ResourcesPack();
                pack.set(res, n);
                s.event(GameEvents.RESOURCES_RECEIVED, pack);
            }
        }
        s.world.spawnBox(m, c.type, c.subtype, 200 + s.world.rnd.nextInt(m.width - 400),
            200 + s.world.rnd.nextInt(m.height - 400));
    }

    /** Trade station: 3 trade info, 4 sell int[]{resource, amount}; 0..2 belong to Equip. */
    static void trade(Session s, ResourcesActionRequestPacket p) {
        int[] res = s.account.resources, d = p.data instanceof int[] ? (int[]) p.data : null;
        if (p.actionId == CommonResources.ACTION_SELL && d != null && d.length == 2 && d[0] >= 0
                && d[0] < res.length && d[1] > 0 && d[1] <= res[d[0]]) {
            res[d[0]] -= d[1];
            s.account.btc += (long) d[1] * CommonResources.getResourceCost(d[0]);
            s.sendUserInfo();
        } else if (p.actionId != CommonResources.ACTION_GET_TRADE_INFO)
            return;
        ResourcesTradeInfoResponsePacket r = new ResourcesTradeInfoResponsePacket();
        r.resources = new ResourceInfo[res.length];
        for (int i = 0; i < res.length; i++) {
            r.resources[i] = new ResourceInfo();
            r.resources[i].amount = res[i];
        }
        s.send(r);
    }

    /** Back at the space station of the ship's map (or of the home map), hit points and shield full. */
    static void repair(Session s, RepairRequestPacket p) {
        Account a = s.account;
        Ship sh = s.ship;
        RepairResponsePacket r = new RepairResponsePacket();
        r.status = !sh.dead ? ActionStatus.ERROR : a.plt < Settings.REPAIR_COST ? ActionStatus.NOT_ENOUGH_MONEY : ActionStatus.SUCCESS;
        if (r.status == ActionStatus.SUCCESS) {
            a.plt -= Settings.REPAIR_COST;
            GameMap m = sh.map.ssx > 0 ? sh.map : s.world.maps.get(World.HOME_MAP);
            sh.dead = false;
            sh.hp = sh.maxHp;
            sh.shield = sh.maxShield;
            m.add(sh);
            sh.place(m.ssx, m.ssy);
            s.sendMapInfo();
            s.standalone(GameEvents.SHIP_REANIMATED, null);
            s.sendUserInfo();
        }
        s.send(r);
    }

    static void chat(Session s, ChatMessageRequest p) {
        if (p.room == null || p.msg == null || p.msg.trim().isEmpty() || !s.rooms.contains(p.room))
            return;
        String msg = p.msg.trim();
        String[] m = {p.room, s.account.nick, msg.substring(0, Math.min(msg.length(), Settings.CHAT_MAX_MSG_LENGTH)),
            String.valueOf(Settings.CHAT_USER)};
        for (Session o : s.world.online)
            if (o.rooms.contains(p.room))
                o.standalone(GameEvents.CHAT_MESSAGE, m);
    }
}
