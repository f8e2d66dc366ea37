/*
 * Image parameters for Hyperion-J, id 91: it has its own 3D atlas and a preview, and borrows its
 * scale, engines and guns from CaviarShip.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Id 91 ("Hyperion-J") matches ship91.atlas. The engine and gun outlines are CaviarShip's
 * (id 80), the nearest ship in size, judged by id, that has its own.
 */
public class HyperionJShip extends ShipImageParams {

    /**
     * Every call builds a new CaviarShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public HyperionJShip() {
        id = 91;
        hasPreview = true;
        image3D = "ships/3d/ship91.atlas";
        ShipImageParams outlines = new CaviarShip();
        sizeMultiplier = outlines.sizeMultiplier;
        engines = outlines.engines;
        // Both arrays come by reference from the CaviarShip built on the line above, which nothing
        // else keeps, so this ship solely holds them.
        guns = outlines.guns;
    }

}
