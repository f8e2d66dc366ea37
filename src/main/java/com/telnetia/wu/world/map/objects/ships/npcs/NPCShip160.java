/*
 * Sets image parameters for ship id 160: the alien60 3D atlas, a laser type equal to the id, and
 * bounds 110.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip160 extends ShipImageParams {
    {
        id = 160;
        image3D = "ships/3d/alien60.atlas";
        customLaserType = id;
        bounds = 110;
    }
}
