/*
 * Sets image parameters for ship id 310: a flat 2D image that is not rotated, is pushed to the
 * back, and has its aim drawn on top.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class PyramidShip extends ShipImageParams {
    {
        id = 310;
        image2D = "ships/pyramid.png";
        withoutRotation = true;
        bringToBack = true;
        aimOnTop = true;
    }
}
