/*
 * Abstract base for a ship picture that keeps the image parameters it was built from and sizes
 * itself to a 100 by 100 box.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.map.objects.ship.params.EngineOnShipParameter;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public abstract class ShipImageBasic extends SpGroup {
    public final ShipImageParams params;

    public ShipImageBasic(ShipImageParams params) {
        this.params = params;
        setSize(100, 100);
        setOrigin(1);
    }

    EngineOnShipParameter[] engines;
    GunOnShipParam[] guns;

    private static final int MEDIUM_ENGINE = 40;
    private static final int BIG_ENGINE = 60;
    private static final int SMALL_ENGINE = 30;

    /**
     * Each subclass decides how a gun's on-screen position is computed and returns it as an int
     * array.
     */
    abstract int[] getGunPosition(GunOnShipParam gun);

}
