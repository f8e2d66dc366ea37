/*
 * Builds a static registry of ship image parameter objects and looks them up by numeric id.
 * Constructing a Ships instance fills the shared list, so it must happen before either static
 * lookup runs. getShip returns the registered object itself, while getNewShip makes a fresh object
 * of the matching class by reflection; both scan in insertion order and fall back to the first
 * entry.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip110;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip120;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip130;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip140;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip150;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip160;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip170;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip190;
import com.telnetia.wu.world.map.objects.ships.npcs.NPCShip240;
import com.telnetia.wu.world.map.objects.ships.npcs.PyramidGuard2Ship;
import com.telnetia.wu.world.map.objects.ships.npcs.PyramidGuardShip;
import com.telnetia.wu.world.map.objects.ships.npcs.PyramidShip;

public class Ships {

    /**
     * Shared by all callers and null until the constructor runs; each new Ships instance replaces
     * it with a freshly filled list.
     */
    public static Array<ShipImageParams> ships;

    public Ships() {
        ships = new Array<>();
        // Added first so it sits at index 0, the entry both lookups return for an unknown id.
        ships.add(new ShuttleShip());
        ships.add(new ZephyrusShip());
        ships.add(new ThorusShip());
        ships.add(new VelesShip());
        ships.add(new CalipsoShip());
        ships.add(new HecateShip());
        ships.add(new SvarogShip());
        ships.add(new CaviarShip());
        ships.add(new HyperionShip());
        ships.add(new PerunShip());
        ships.add(new HyperionJShip());
        ships.add(new HyperionAdmJShip());
        ships.add(new NPCShip110());
        ships.add(new NPCShip120());
        ships.add(new NPCShip130());
        ships.add(new NPCShip140());
        ships.add(new NPCShip240());
        ships.add(new NPCShip150());
        ships.add(new NPCShip160());
        ships.add(new NPCShip170());
        ships.add(new NPCShip190());
        ships.add(new SpaceballShip());
        ships.add(new FreighterShip());
        ships.add(new FreighterGuardShip());
        ships.add(new PyramidShip());
        ships.add(new PyramidGuardShip());
        ships.add(new PyramidGuard2Ship());
    }

    public static ShipImageParams getShip(int id) {
        for (ShipImageParams ship : ships) {
            // If two entries shared an id, the one added earlier would win.
            if (ship.id == id)
                return ship;
        }
        return ships.get(0);
    }

    public static ShipImageParams getNewShip(int id) {
        for (ShipImageParams ship : ships) {
            if (ship.id == id)
                try {
                    // Needs a no-argument constructor on the subclass; a failure is only printed
                    // and the scan continues, ending at the index-0 fallback.
                    return ship.getClass().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return ships.get(0);
    }

}
