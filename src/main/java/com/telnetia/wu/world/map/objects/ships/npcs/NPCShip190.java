/*
 * Sets image parameters for ship id 190: the alien90 3D atlas and a laser type equal to the id.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip190 extends ShipImageParams {
    {
        id = 190;
        image3D = "ships/3d/alien90.atlas";
        customLaserType = id;
    }
}
