// Stands in for the game's server, which is not part of the project: a ship on a map.
package standin;

import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.telnetia.commons.GameChanges.*;

/**
 * A player's ship (owner set) or an NPC (owner null, npc set). Positions are map units, speed map
 * units per second. What the clients see is params(): each tick a session sends the entries that
 * changed since it last sent this ship. `extra` holds further GameChanges params (e.g. wall
 * shield). damages, restores, mrs and posImportant last one tick. A ship with dead = true is sent
 * once as destroyed and then leaves its map.
 */
public class Ship {
    public final int id;
    public final Account owner;
    public final Catalog.Npc npc;
    public GameMap map;
    public int type;
    public String name, clanTag = "";
    public int faction, rank, warRank, laserType = 1, reloadTime = Settings.LASER_RELOAD_TIME;
    public float x, y, destX, destY, homeX, homeY;
    public int speed, hp, maxHp, shield, maxShield, cargo, maxCargo;
    /** From the mounted equipment: laser damage per shot, shield absorption in percent. */
    public int damage, absorption;
    public int targetId;
    public boolean firing, inShotZone, dead;
    /** Energy transfer active: a share of the damage the ship deals comes back as hit points. */
    public boolean transfer;
    public int[][] drones;
    public final Map<Integer, Object> extra = new HashMap<>();
    public final List<Integer> damages = new ArrayList<>(), restores = new ArrayList<>();
    public boolean mrs, posImportant;

    public Ship(int id, Account owner, GameMap map, float x, float y) {
        this(id, owner, null, map, x, y);
        fit(owner);
        hp = maxHp;
        shield = maxShield;
    }

    public Ship(int id, Catalog.Npc npc, GameMap map, float x, float y) {
        this(id, null, npc, map, x, y);
        type = laserType = npc.type;
        name = npc.name;
        rank = 1;
        speed = npc.speed;
        hp = maxHp = npc.hp;
        shield = maxShield = npc.shield;
        damage = npc.damage;
        absorption = 50;
    }

    private Ship(int id, Account owner, Catalog.Npc npc, GameMap map, float x, float y) {
        this.id = id;
        this.owner = owner;
        this.npc = npc;
        this.map = map;
        this.x = destX = homeX = x;
        this.y = destY = homeY = y;
    }

    /** Takes type and stats from the owner's active hangar and configuration. */
    public void fit(Account a) {
        Hangar h = a.hangar();
        Hangar.Config c = a.config();
        type = h.ship.id;
        maxHp = h.ship.hitpoints;
        maxCargo = h.ship.cargo;
        speed = h.ship.speed;
        maxShield = damage = absorption = 0;
        List<Equipment> all = new ArrayList<>(c.items);
        drones = c.drones.isEmpty() ? null : new int[c.drones.size()][];
        for (int i = 0; i < c.drones.size(); i++) {
            Drone d = c.drones.get(i);
            drones[i] = new int[] {d.type, d.cover == null ? 0 : d.cover.subtype};
            for (Equipment e : d.equip)
                if (e != null)
                    all.add(e);
        }
        int gens = 0;
        for (Equipment e : all) {
            if (e instanceof LaserGun)
                damage += ((LaserGun) e).damage;
            else if (e instanceof SpeedGen)
                speed += ((SpeedGen) e).speed;
            else if (e instanceof ShieldGen) {
                maxShield += ((ShieldGen) e).shield;
                absorption += ((ShieldGen) e).absorption;
                gens++;
            }
        }
        if (gens > 0)
            absorption /= gens;
        hp = Math.min(hp, maxHp);
        shield = Math.min(shield, maxShield);
    }

    public void flyTo(GameMap m, float tx, float ty) {
        destX = Math.max(-GameMap.OUTSIDE, Math.min(m.width + GameMap.OUTSIDE, tx));
        destY = Math.max(-GameMap.OUTSIDE, Math.min(m.height + GameMap.OUTSIDE, ty));
    }

    /** Puts the ship at (px, py), stopped; clients snap to it. */
    public void place(float px, float py) {
        x = destX = px;
        y = destY = py;
        posImportant = true;
    }

    public boolean flying() {
        return x != destX || y != destY;
    }

    public float dist(Ship o) {
        return (float) Math.hypot(x - o.x, y - o.y);
    }

    void move(float dt) {
        float dx = destX - x, dy = destY - y, d = (float) Math.hypot(dx, dy), step = speed * dt;
        if (d <= step) {
            x = destX;
            y = destY;
        } else {
            x += dx / d * step;
            y += dy / d * step;
        }
    }

    void clearTick() {
        damages.clear();
        restores.clear();
        mrs = posImportant = false;
    }

    /** Everything the clients show of this ship, as GameChanges param id → value. */
    public Map<Integer, Object> params() {
        if (owner != null) {
            name = owner.nick;
            faction = owner.faction;
            rank = owner.rank;
            laserType = owner.laserType;
            cargo = 0;
            for (int r : owner.resources)
                cargo += r;
        }
        Map<Integer, Object> p = new LinkedHashMap<>();
        p.put(PARAM_SHIP, type);
        p.put(PARAM_NICKNAME, name);
        p.put(PARAM_CLAN_TAG, clanTag);
        p.put(PARAM_FACTION, faction);
        p.put(PARAM_RANK, rank);
        p.put(PARAM_WAR_RANK, warRank);
        p.put(PARAM_POSITION, new int[] {(int) x, (int) y});
        p.put(PARAM_DESTINATION_POSITION, new int[] {(int) destX, (int) destY});
        p.put(PARAM_SPEED, speed);
        p.put(PARAM_HITPOINTS, hp);
        p.put(PARAM_MAX_HITPOINTS, maxHp);
        p.put(PARAM_SHIELD, shield);
        p.put(PARAM_MAX_SHIELD, maxShield);
        p.put(PARAM_CARGO, cargo);
        p.put(PARAM_MAX_CARGO, maxCargo);
        p.put(PARAM_LASER_TYPE, laserType);
        p.put(PARAM_LASER_RELOAD_TIME, reloadTime);
        p.put(PARAM_TARGET_ID, targetId);
        p.put(PARAM_IS_FIRING, firing);
        p.put(PARAM_IS_IN_LASER_SHOT_ZONE, inShotZone);
        p.put(PARAM_DRONES, drones);
        p.putAll(extra);
        return p;
    }
}
