/*
 * Shows a shield-hit animation for a damaged ship when the graphics profile enables it and the
 * ship is the main ship or the main ship's lock target. The ship's params must also allow the
 * effect, its max shield must be at least 50000 and its shield must be nonzero.
 */
package com.telnetia.wu.world.map.objects.ship.events;

import com.telnetia.wu.app.App;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.objectevents.DamageEvent;
import com.telnetia.wu.world.map.objects.ship.Ship;

class DamageEventHandler extends ShipEventHandler<DamageEvent> {

    private static final int MIN_SHIELD_POWER = 50000;

    DamageEventHandler(Ship ship) {
        super(DamageEvent.class, ship);
    }

    @Override
    public void onReceive(DamageEvent event) {
        if (!App.graphics.getProfile().SHIELD_HIT_ANIMATION.isEnabled())
            return;

        if (ship.model.mainShip.get() || WorldScreen.ship.model.targetLock.get() == ship) {
            if (ship.view.shipImage.shipParams.shieldHitEffect)
                if (ship.model.maxShield.get() >= MIN_SHIELD_POWER)
                    if (ship.model.shield.get() != 0) {
                        final float angle = event.dmgSrcPos.cpy().sub(ship.getX(), ship.getY()).angle();
                        // Intensity is 1 - alpha², with alpha = 1 - sqrt(shield/max): a shield at
                        // 25% gives sqrt 0.5, alpha 0.5 and intensity 0.75, while a full shield
                        // gives 1.
                        final float alpha = (float) (1 - Math.sqrt((float) ship.model.shield.get()
                                / (float) ship.model.maxShield.get()));
                        ship.view.anims.onShieldHit(angle, 1 - alpha * alpha);
                    }
        }
    }
}
