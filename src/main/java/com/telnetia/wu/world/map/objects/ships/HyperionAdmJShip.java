/*
 * Image parameters for the admin Hyperion-J, id 92: it has its own atlas and a preview, and takes
 * its scale, engine and gun outlines from CaviarShip.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Admin variant of Hyperion-J. StringsShips names no id for it, so it takes 92, which no
 * other ship uses; getShip returns the first match, so a shared id would hide one of them. Id 92
 * matches ship92.atlas. The engine and gun outlines are CaviarShip's (id 80), as for Hyperion-J.
 */
public class HyperionAdmJShip extends ShipImageParams {

    /**
     * Every call builds a new CaviarShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public HyperionAdmJShip() {
        // Must stay distinct from 91, which HyperionJShip uses.
        id = 92;
        hasPreview = true;
        image3D = "ships/3d/ship92.atlas";
        ShipImageParams outlines = new CaviarShip();
        sizeMultiplier = outlines.sizeMultiplier;
        engines = outlines.engines;
        // Taken by reference from the CaviarShip made just above; since that instance is dropped
        // right away, this ship alone holds the arrays.
        guns = outlines.guns;
    }

}
