/*
 * Image parameters for ship id 30: it has its own atlas and a preview, and reuses ZephyrusShip's
 * scale and outlines.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Id 30 matches ship30.atlas. The engine and gun outlines are ZephyrusShip's (id 20), the
 * nearest ship in size, judged by id, that has its own.
 */
public class ThorusShip extends ShipImageParams {

    /**
     * Every call builds a new ZephyrusShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public ThorusShip() {
        id = 30;
        hasPreview = true;
        image3D = "ships/3d/ship30.atlas";
        ShipImageParams outlines = new ZephyrusShip();
        sizeMultiplier = outlines.sizeMultiplier;
        engines = outlines.engines;
        // The arrays are taken by reference from the fresh ZephyrusShip above; since that object
        // is discarded, they belong only to this ship.
        guns = outlines.guns;
    }

}
