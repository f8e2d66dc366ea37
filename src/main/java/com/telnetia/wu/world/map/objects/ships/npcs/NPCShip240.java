/*
 * Sets image parameters for ship id 240: the motron atlas in the animation field, hull offset -30
 * on Y, and hull scale 0.7.
 */
package com.telnetia.wu.world.map.objects.ships.npcs;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class NPCShip240 extends ShipImageParams {
    {
        id = 240;
        animation = "ships/3d/motron.atlas";
        hullOffsetY = -30;
        hullScale = .7f;
    }
}
