// Stands in for the game's server, which is not part of the project: the shop tab.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Ares;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.EnergyAmmo;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.Nimbus;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;
import com.telnetia.commons.packets.shop.ShopBuyRequestPacket;
import com.telnetia.commons.packets.shop.ShopBuyResponsePacket;
import com.telnetia.commons.packets.shop.ShopItemsRequestPacket;
import com.telnetia.commons.packets.shop.ShopItemsResponsePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer: ships of Catalog.SHIPS, guns, generators, one extension of each type, ammo (laser
 * price per 10 rounds, rockets and energy per piece) and drones while fewer than MAX_DRONES. A
 * purchase is looked up in the offer by kind and subtype and costs the offer's price: PLT when
 * elite, else BTC. A ship replaces the active hangar's ship, an item goes to storage, a drone to
 * both configurations of the active hangar.
 */
final class Shop {
    static final int MAX_DRONES = 4;
    final List<Equipment> items = new ArrayList<>();
    final List<Ammo> ammo = new ArrayList<>();

    Shop(World w) {
        for (int i = 1; i <= 3; i++) {
            offer(Catalog.laser(w, i, 40 + 30 * i), i == 3, new int[] {10000, 40000, 1000}[i - 1]);
            offer(Catalog.speedGen(w, i, 5 * i), i == 3, new int[] {8000, 30000, 800}[i - 1]);
            offer(Catalog.shieldGen(w, i, 1000 * i, 30 + 10 * i), i == 3, new int[] {8000, 30000, 800}[i - 1]);
        }
        // their effects and times as the client's shop descriptions name them (see Extensions)
        offer(Catalog.extension(w, Extension.NB_MODULE, 0, 60, 0, 1, 0, 0), true, 2000);
        offer(Catalog.extension(w, Extension.WS_MODULE, 5, 60, 0, 0, 0, 1), true, 1500);
        offer(Catalog.extension(w, Extension.EMP_MODULE, 0, 30, 0, 0, 1, 0), false, 20000);
        offer(Catalog.extension(w, Extension.INVIS_MODULE, 10, 60, 2, 0, 0, 0), false, 30000);
        offer(Catalog.extension(w, Extension.FAST_REPAIR, Extensions.REPAIR_S, 60, 1, 0, 0, 0), true, 500);
        offer(Catalog.extension(w, Extension.ENERGY_TRANSFER, 10, 45, 0, 0, 1, 0), false, 25000);
        int[] lPrice = {10, 5, 10, 20, 15, 30}, ePrice = {1000, 25, 15, 20};
        for (int i = 1; i <= 6; i++) {
            LaserAmmo l = new LaserAmmo(i);
            l.multi = i <= 4 ? i : 1;
            price(l, i > 1, lPrice[i - 1]);
        }
        for (int i = 1; i <= 3; i++)
            ammo.add(new RocketAmmo(i));
        for (int i = 1; i <= 4; i++)
            price(new EnergyAmmo(i), i > 1, ePrice[i - 1]);
    }

    private void offer(Equipment e, boolean elite, int price) {
        e.elite = elite;
        e.price = price;
        e.sellPrice = elite ? price * 10 : price / 4;
        items.add(e);
    }

    private void price(Ammo a, boolean elite, int price) {
        a.elite = elite;
        a.price = price;
        ammo.add(a);
    }

    static void register(GameServer g) {
        Shop shop = new Shop(g.world);
        g.on(ShopItemsRequestPacket.class, (s, p) -> s.send(shop.offer(s.account)));
        g.on(ShopBuyRequestPacket.class, shop::buy);
    }

    ShopItemsResponsePacket offer(Account a) {
        ShopItemsResponsePacket r = new ShopItemsResponsePacket();
        r.ships = Catalog.SHIPS.values().toArray(new ShipInPacket[0]);
        r.items = items.toArray(new Equipment[0]);
        r.ammo = ammo.toArray(new Ammo[0]);
        r.drones = a.config().drones.size() < MAX_DRONES ? new Drone[] {new Ares(), new Nimbus()} : new Drone[0];
        return r;
    }

    void buy(Session s, ShopBuyRequestPacket p) {
        Account a = s.account;
        Object o = p.item, bought = null;
        long cost = 0;
        boolean elite = false;
        if (o instanceof ShipInPacket && Catalog.SHIPS.containsKey(((ShipInPacket) o).id)) {
            ShipInPacket ship = Catalog.SHIPS.get(((ShipInPacket) o).id);
            bought = ship;
            cost = ship.price;
            elite = ship.elite;
        } else if (o instanceof Equipment) {
            for (Equipment e : items)
                if (e.type == ((Equipment) o).type && e.subtype == ((Equipment) o).subtype) {
                    bought = e;
                    cost = e.price;
                    elite = e.elite;
                }
        } else if (o instanceof Ammo && ((Ammo) o).quantity > 0) {
            Ammo want = (Ammo) o;
            for (Ammo m : ammo)
                if (m.type == want.type && m.subtype == want.subtype) {
                    bought = m;
                    cost = (long) want.quantity * m.price / (m.type == Ammo.LASER ? 10 : 1);
                    elite = m.elite;
                }
        } else if (o instanceof Drone && a.config().drones.size() < MAX_DRONES) {
            bought = ((Drone) o).type == Drone.ARES ? new Ares() : new Nimbus();
            cost = ((Drone) bought).price;
            elite = ((Drone) bought).elite;
        }
        ShopBuyResponsePacket r = new ShopBuyResponsePacket();
        r.status = bought == null ? ActionStatus.ERROR
            : (elite ? a.plt : a.btc) < cost ? ActionStatus.NOT_ENOUGH_MONEY : ActionStatus.SUCCESS;
        if (r.status == ActionStatus.SUCCESS) {
            if (elite)
                a.plt -= cost;
            else
                a.btc -= cost;
            give(s, a, bought, (Ammo) (o instanceof Ammo ? o : null));
            s.ship.fit(a);
            s.sendUserInfo();
        }
        s.send(r);
    }

    private static void give(Session s, Account a, Object bought, Ammo want) {
        if (bought instanceof ShipInPacket)
            a.hangar().ship = (ShipInPacket) bought;
        else if (bought instanceof Equipment)
            a.items.add(copy(s.world, (Equipment) bought));
        else if (want != null) {
            int[] stock = want.type == Ammo.LASER ? a.lammo : want.type == Ammo.ROCKET ? a.rammo : a.eammo;
            stock[want.subtype] += want.quantity;
        } else {
            Drone d = (Drone) bought;
            d.id = s.world.nextId();
            for (Hangar.Config c : a.hangar().configs) {
                Drone one = d.type == Drone.ARES ? new Ares() : new Nimbus();
                one.id = d.id;
                c.drones.add(one);
            }
        }
    }

    /** A new item like the offered one, with an id of its own. */
    private static Equipment copy(World w, Equipment o) {
        Extension x = o instanceof Extension ? (Extension) o : null;
        Equipment e = o instanceof LaserGun ? Catalog.laser(w, o.subtype, ((LaserGun) o).damage)
            : o instanceof SpeedGen ? Catalog.speedGen(w, o.subtype, ((SpeedGen) o).speed)
            : o instanceof ShieldGen ? Catalog.shieldGen(w, o.subtype, ((ShieldGen) o).shield, ((ShieldGen) o).absorption)
            : Catalog.extension(w, x.subtype, x.actionTime, x.cooldown, x.eEnergyUse, x.nEnergyUse, x.mEnergyUse, x.gEnergyUse);
        e.elite = o.elite;
        e.price = o.price;
        e.sellPrice = o.sellPrice;
        return e;
    }
}
