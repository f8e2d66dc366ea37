// Stands in for the game's server, which is not part of the project: a hangar of an account.
package standin;

import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;

import java.util.ArrayList;
import java.util.List;

/**
 * A ship type (from Catalog.SHIPS) with its two configurations; each configuration has the items
 * mounted on the ship and its drones (their equip[] slots hold what is mounted on them).
 */
public class Hangar {
    public static class Config {
        public final List<Equipment> items = new ArrayList<>();
        public final List<Drone> drones = new ArrayList<>();
    }

    public final int id;
    public ShipInPacket ship;
    public final Config[] configs = {new Config(), new Config()};

    public Hangar(int id, ShipInPacket ship) {
        this.id = id;
        this.ship = ship;
    }
}
