package com.telnetia.wu.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.map.Map;

import org.junit.Test;

import standin.GameMap;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.account;

/**
 * B22: with the eagle_mode preference on, the camera spans the whole map, also after + and -, and
 * the ship standing still stays on its map point.
 */
public class EagleModeTest {

    @Test
    public void cameraSpansTheWholeMap() {
        start();
        run(() -> UserPrefs.EAGLE_MODE.set(true));
        WorldScreen world = enterWorld("eagle", Settings.VEGA);
        GameMap map = onServer(() -> account("eagle").ship.map);
        Camera cam = call(() -> world.map.getViewport().getCamera());
        spansTheMap(cam, map);
        for (char zoom : new char[] {'+', '-'}) {
            float cx = call(() -> Map.cx);
            run(() -> Gdx.input.getInputProcessor().keyTyped(zoom));
            waitFor("a new zoom after " + zoom, () -> Map.cx != cx);
            spansTheMap(cam, map);
            waitFor("the standing ship at its real position", () -> !WorldScreen.ship.isInFlight()
                    && WorldScreen.ship.getX() == WorldScreen.ship.getRealX() * Map.cx
                    && WorldScreen.ship.getY() == WorldScreen.ship.getRealY() * Map.cx);
        }
    }

    private static void spansTheMap(Camera cam, GameMap map) {
        waitFor("the camera over the whole map", () -> cam.viewportWidth == map.width * Map.cx
                && cam.viewportHeight == map.height * Map.cx && cam.position.x == cam.viewportWidth / 2
                && cam.position.y == cam.viewportHeight / 2);
    }
}
