/*
 * Image parameters for ship id 60: it has its own 3D atlas and a preview, and borrows its scale
 * and outline data from SvarogShip.
 */
package com.telnetia.wu.world.map.objects.ships;

import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

/**
 * Id 60 matches ship60.atlas. CalipsoShip (50) and SvarogShip (70) are equally near in id;
 * the engine and gun outlines are Svarog's, the larger of the two.
 */
public class HecateShip extends ShipImageParams {

    /**
     * Every call builds a new SvarogShip, so each copy from Ships.getNewShip owns its own engines
     * and guns arrays. sizeMultiplier comes along because it scales those outlines.
     */
    public HecateShip() {
        id = 60;
        hasPreview = true;
        image3D = "ships/3d/ship60.atlas";
        ShipImageParams outlines = new SvarogShip();
        sizeMultiplier = outlines.sizeMultiplier;
        // Both arrays are taken by reference from the SvarogShip built above; nothing else keeps
        // that instance, so this ship is their only holder.
        engines = outlines.engines;
        guns = outlines.guns;
    }

}
