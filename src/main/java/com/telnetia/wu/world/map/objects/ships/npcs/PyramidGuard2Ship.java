/*
 * Sets image parameters for ship id 330: the pyramid_g2 3D atlas and bounds 100.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class PyramidGuard2Ship extends ShipImageParams {
    {
        id = 330;
        image3D = "ships/3d/pyramid_g2.atlas";
        bounds = 100;
    }
}
