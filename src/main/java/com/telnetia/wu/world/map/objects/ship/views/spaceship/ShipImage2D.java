/*
 * Shows a ship as a single lazily loaded 2D image, centred in the group once loading ends. It
 * reports no gun positions, returning an empty array.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class ShipImage2D extends ShipImageBasic {

    LazyImage image;

    public ShipImage2D(ShipImageParams params) {
        super(params);

        image = new LazyImage(params.image2D);
        image.setLoadEndListener(new LoadEndListener() {
            @Override
            public void loadEnd() {
                // Centring waits for loading because the image has no size before then.
                image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
            }
        });
        this.addActor(image);
    }

    @Override
    int[] getGunPosition(GunOnShipParam gunParam) {
        return new int[0];
    }
}
