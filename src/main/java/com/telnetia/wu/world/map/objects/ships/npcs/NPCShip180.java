/*
 * Sets only two image parameters: id 170 and the alien70 3D atlas, with every other field left at
 * its inherited value.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip180 extends ShipImageParams {
    {
        id = 170;
        image3D = "ships/3d/alien70.atlas";
    }
}
