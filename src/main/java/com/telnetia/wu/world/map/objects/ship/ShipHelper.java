package com.telnetia.wu.world.map.objects.ship;

import com.telnetia.commons.equip.Ares;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.Nimbus;

public class ShipHelper {

    /**
     * Each server row is [type, cover]; type 1 builds Ares, any other Nimbus; cover 0 means no
     * cover.
     */
    public static void parseDronesToShip(Ship ship, int[][] dronesFromServer) {
        Drone[] previousDrones = ship.model.rawDrones.get();
        // There were no drones and delta don't require any changes
        if(previousDrones == null && dronesFromServer == null) return;
        // Delete all drones, as there are no new drones
        if(dronesFromServer == null) {
            ship.setDrones(null);
            return;
        }

        // Generate new drones value
        final int length = dronesFromServer.length;
        // Every server row needs at least two entries.
        Drone[] drones = new Drone[length];
        for(int i = 0; i < dronesFromServer.length; i++) {
            if (dronesFromServer[i][0] == 1) drones[i] = new Ares();
            else drones[i] = new Nimbus();

            // If Lvl is not installed, set cover as null
            if (dronesFromServer[i][1] != 0) {
                    drones[i].cover = new DroneCover(dronesFromServer[i][1]);
            }
        }

        // Compare drones only when the count is unchanged
        if(previousDrones != null && previousDrones.length == length) {
            // Only an equal count can keep the previous drones; otherwise they are always
            // replaced.
            boolean needToChange = false;
            for(int i = 0; i < length; i++) {
                // Если тип дрона у сравниваемых не совпадает, корабль нужно обновлять
                if(drones[i].type != previousDrones[i].type) {
                    needToChange = true;
                } else {
                    boolean isEitherCoverInstalled = !(drones[i].cover == null && previousDrones[i].cover == null);

                    if(!isEitherCoverInstalled || (drones[i].cover != null && previousDrones[i].cover != null
                            && drones[i].cover.subtype == previousDrones[i].cover.subtype)) {
                        needToChange = false;
                    }
                    else {
                        needToChange = true;
                    }
                }
                if(needToChange) {
                    break;
                }
            }
            // Drones are the same, nothing to refresh
            if(!needToChange) {
                return;
            }
        }
        // Reached when there were no drones before, the count changed, or the comparison asked for
        // a change.
        ship.setDrones(drones);
    }
}
