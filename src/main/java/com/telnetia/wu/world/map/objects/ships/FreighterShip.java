/*
 * Supplies image parameters for a freighter ship by assigning values to inherited fields.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class FreighterShip extends ShipImageParams {

    {
        // Instance initializer runs after the superclass constructor, so these values replace any
        // it assigns.
        id = 2100;
        image3D = "ships/3d/freighter.atlas";
        aimOnTop = true;
    }

}
