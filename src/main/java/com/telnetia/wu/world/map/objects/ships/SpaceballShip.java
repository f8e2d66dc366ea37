/*
 * Defines ship id 900 as a spinning 2D image with spin speed 10.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class SpaceballShip extends ShipImageParams {

    public SpaceballShip() {
        id = 900;
        image2D = "ships/spaceball.png";
        spining = true;
        spinSpeed = 10;
    }

}
