/*
 * Pairs two EngineFlamesGroup instances built for the same ship and fluctuation, one for engines
 * above the hull and one below, and forwards engine setup, rotation and visibility to both. Each
 * group receives the full parameter array and keeps only the engines whose traceAtBottom flag
 * matches its side.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.params.EngineOnShipParameter;

public class EngineFlamesWrap {
    EngineFlamesGroup topFlames;
    EngineFlamesGroup bottomFlames;

    public EngineFlamesWrap(Ship ship, ShipFluctuation sFluctuation) {
        topFlames = new EngineFlamesGroup(ship, sFluctuation);
        bottomFlames = new EngineFlamesGroup(ship, sFluctuation);
    }

    public void setEngines(EngineOnShipParameter[] enginesParams) {
        bottomFlames.setEngines(enginesParams, false);
        topFlames.setEngines(enginesParams, true);
    }

    public void refreshRotation3D(ShipImage3D imageGroup) {
        topFlames.setRotation3D(imageGroup);
        bottomFlames.setRotation3D(imageGroup);
    }

    public void setVisible(boolean isVisible) {
        topFlames.setVisible(isVisible);
        bottomFlames.setVisible(isVisible);
    }
}
