/*
 * Sets fixed image parameters for ship id 130: the alien30 3D atlas, a laser type equal to the id,
 * hull scale 0.8 and bounds 110.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip130 extends ShipImageParams {
    {
        id = 130;
        image3D = "ships/3d/alien30.atlas";
        customLaserType = id;
        hullScale = .8f;
        bounds = 110;
    }
}
