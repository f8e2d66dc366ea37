/*
 * Image parameters for ship id 100: it has its own atlas and a preview, and reuses CaviarShip's
 * scale and outlines.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Id 100 matches ship100.atlas. The engine and gun outlines are CaviarShip's (id 80), the
 * nearest ship in size, judged by id, that has its own.
 */
public class PerunShip extends ShipImageParams {

    /**
     * Every call builds a new CaviarShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public PerunShip() {
        id = 100;
        hasPreview = true;
        image3D = "ships/3d/ship100.atlas";
        ShipImageParams outlines = new CaviarShip();
        sizeMultiplier = outlines.sizeMultiplier;
        engines = outlines.engines;
        // The arrays are taken by reference from the fresh CaviarShip above; since that object is
        // discarded, this ship alone holds them.
        guns = outlines.guns;
    }

}
