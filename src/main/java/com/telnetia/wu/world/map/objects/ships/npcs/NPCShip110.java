/*
 * Sets fixed image parameters in an instance initializer: id 110, the alien10 3D atlas, bounds
 * 100, and a laser type equal to the id.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip110 extends ShipImageParams {
    {
        // The initializer runs after the ShipImageParams constructor, so these values replace any
        // defaults set there.
        id = 110;
        image3D = "ships/3d/alien10.atlas";
        bounds = 100;
        customLaserType = id;
    }
}
