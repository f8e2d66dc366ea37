// Stands in for the game's server, which is not part of the project: ship and NPC types, items.
package standin;

import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fixed types: player ships by type id (ShipInPacket as the shop offers them: price in BTC, or
 * PLT when elite), NPC types by ship id (named as the client names them), and item makers.
 */
public final class Catalog {
    public static final Map<Integer, ShipInPacket> SHIPS = new LinkedHashMap<>();
    public static final Map<Integer, Npc> NPCS = new LinkedHashMap<>();

    /** An NPC type with what destroying it pays. */
    public static final class Npc {
        public final int type, hp, shield, speed, damage;
        public final String name;
        public final long btc, exp, honor;

        Npc(int type, String name, int hp, int shield, int speed, int damage, long btc, long exp, long honor) {
            this.type = type;
            this.name = name;
            this.hp = hp;
            this.shield = shield;
            this.speed = speed;
            this.damage = damage;
            this.btc = btc;
            this.exp = exp;
            this.honor = honor;
        }
    }

    static {
        ship(10, "Shuttle", 0, false, 4000, 360, 1, 1, 1, 1000);
        ship(20, "Zephyrus", 20000, false, 16000, 340, 3, 3, 1, 1500);
        ship(50, "Calipso", 120000, false, 64000, 300, 6, 6, 2, 2000);
        ship(70, "Svarog", 80000, true, 128000, 300, 8, 8, 3, 3000);
        ship(80, "Caviar", 150000, true, 256000, 320, 10, 10, 6, 4000);
        npc(110, "Hydro", 800, 400, 280, 20, 400, 400, 2);
        npc(120, "Jenta", 2000, 2000, 300, 60, 1000, 1000, 4);
        npc(130, "Mali", 8000, 6000, 250, 200, 4000, 4000, 16);
    }

    private static void ship(int id, String name, int price, boolean elite, int hp, int speed,
                             int laserSlots, int genSlots, int extSlots, int cargo) {
        ShipInPacket s = new ShipInPacket();
        s.id = id;
        s.shipName = name;
        s.price = price;
        s.elite = elite;
        s.hitpoints = hp;
        s.speed = speed;
        s.laserSlots = laserSlots;
        s.genSlots = genSlots;
        s.extSlots = extSlots;
        s.cargo = cargo;
        SHIPS.put(id, s);
    }

    private static void npc(int type, String name, int hp, int shield, int speed, int damage,
                            long btc, long exp, long honor) {
        NPCS.put(type, new Npc(type, name, hp, shield, speed, damage, btc, exp, honor));
    }

    public static LaserGun laser(World w, int subtype, int damage) {
        LaserGun e = item(w, new LaserGun(), Equipment.LASER, subtype);
        e.damage = damage;
        return e;
    }

    public static ShieldGen shieldGen(World w, int subtype, int shield, int absorption) {
        ShieldGen e = item(w, new ShieldGen(), Equipment.SHIELDGEN, subtype);
        e.shield = shield;
        e.absorption = absorption;
        return e;
    }

    public static SpeedGen speedGen(World w, int subtype, int speed) {
        SpeedGen e = item(w, new SpeedGen(), Equipment.SPEEDGEN, subtype);
        e.speed = speed;
        return e;
    }

    /** Times in seconds; e, n, m, g: electro, nuclear, magnetic, gravity energy (eammo 1..4) per use. */
    static Extension extension(World w, int subtype, int actionTime, int cooldown, int e, int n, int m, int g) {
        Extension x = item(w, new Extension(), Equipment.EXTENSION, subtype);
        x.actionTime = actionTime;
        x.cooldown = cooldown;
        x.eEnergyUse = e;
        x.nEnergyUse = n;
        x.mEnergyUse = m;
        x.gEnergyUse = g;
        return x;
    }

    /** Gives e a fresh id, its type and subtype. */
    static <T extends Equipment> T item(World w, T e, int type, int subtype) {
        e.id = w.nextId();
        e.type = type;
        e.subtype = subtype;
        return e;
    }

    /** A new account's hangar: the shuttle, config 1 laser + shield, config 2 laser + speed. */
    static Hangar starterHangar(World w) {
        Hangar h = new Hangar(w.nextId(), SHIPS.get(10));
        h.configs[0].items.add(laser(w, 1, 60));
        h.configs[0].items.add(shieldGen(w, 1, 1000, 40));
        h.configs[1].items.add(laser(w, 1, 60));
        h.configs[1].items.add(speedGen(w, 1, 10));
        return h;
    }
}
