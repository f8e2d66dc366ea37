/*
 * Sets fixed image parameters for ship id 120: the alien20 3D atlas, bounds 100, and a laser type
 * equal to the id.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip120 extends ShipImageParams {
    {
        id = 120;
        image3D = "ships/3d/alien20.atlas";
        bounds = 100;
        customLaserType = id;
    }
}
