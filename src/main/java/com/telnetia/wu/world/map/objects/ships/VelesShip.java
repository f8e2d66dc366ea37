/*
 * Image parameters for ship id 40: it has its own atlas and a preview, and reuses CalipsoShip's
 * scale and outlines.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Id 40 matches ship40.atlas. The engine and gun outlines are CalipsoShip's (id 50), the
 * nearest ship in size, judged by id, that has its own.
 */
public class VelesShip extends ShipImageParams {

    /**
     * Every call builds a new CalipsoShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public VelesShip() {
        id = 40;
        hasPreview = true;
        image3D = "ships/3d/ship40.atlas";
        ShipImageParams outlines = new CalipsoShip();
        sizeMultiplier = outlines.sizeMultiplier;
        engines = outlines.engines;
        // The arrays are taken by reference from the fresh CalipsoShip above; since that object is
        // discarded, this ship solely holds them.
        guns = outlines.guns;
    }

}
