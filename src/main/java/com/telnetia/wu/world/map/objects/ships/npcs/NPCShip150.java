/*
 * Sets image parameters for ship id 150: the alien50 3D atlas, a laser type equal to the id, and
 * aim scale 1.2, leaving bounds at its inherited value.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip150 extends ShipImageParams {
    {
        id = 150;
        image3D = "ships/3d/alien50.atlas";
        customLaserType = id;
        aimScale = 1.2f;
    }
}
