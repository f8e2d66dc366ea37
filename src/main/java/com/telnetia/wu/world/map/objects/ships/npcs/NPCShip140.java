/*
 * Sets image parameters for ship id 140: the alien40 atlas in the animation field rather than
 * image3D, bounds 120, laser type 140, hull scale 0.5 and aim scale 1.2.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip140 extends ShipImageParams {
    {
        id = 140;
        animation = "ships/3d/alien40.atlas";
        bounds = 120;
        customLaserType = id;
        hullScale = .5f;
        aimScale = 1.2f;
    }
}
