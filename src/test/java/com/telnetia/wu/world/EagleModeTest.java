/*
 * Checks, with UserPrefs.EAGLE_MODE set before entering the world, that the map view's camera
 * covers the whole server-side map at every Map.cx the + and - keys produce. It also checks that
 * the ship's drawn position is its real position times Map.cx, both at rest and in flight. The map
 * size comes from the server's account state and the camera from the client's map viewport, and
 * spansTheMap compares the two after each key. A box spawned on the server then gives the ship a
 * flight for the in-flight check, and the test ends when the box is collected.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.telnetia.commons.CommonCollectables;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.CollectableObject;

import org.junit.Test;

import standin.GameMap;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.account;
import static com.telnetia.wu.world.WorldHelp.waitForText;
import static org.junit.Assert.assertTrue;

/**
 * With the eagle_mode preference on, the camera spans the whole map, also after + and -, and
 * the ship standing still stays on its map point; a ship flying to a box stays on its path and
 * collects the box.
 */
public class EagleModeTest {

    @Test
    public void cameraSpansTheWholeMap() {
        start();
        // The preference is set before enterWorld, so the world is built with it already on.
        run(() -> UserPrefs.EAGLE_MODE.set(true));
        WorldScreen world = enterWorld("eagle", Settings.VEGA);
        GameMap map = onServer(() -> account("eagle").ship.map);
        Camera cam = call(() -> world.map.getViewport().getCamera());
        spansTheMap(cam, map);
        for (char zoom : new char[] {'+', '-'}) {
            // This is Map.cx before the key; the wait below passes only once the key has changed
            // it.
            float cx = call(() -> Map.cx);
            run(() -> Gdx.input.getInputProcessor().keyTyped(zoom));
            waitFor("a new zoom after " + zoom, () -> Map.cx != cx);
            spansTheMap(cam, map);
            // This uses exact float equality: at rest, getX must be getRealX times the current
            // Map.cx, so a real x of 2000 with a Map.cx of 0.5 must give 1000.
            waitFor("the standing ship at its real position", () -> !WorldScreen.ship.isInFlight()
                    && WorldScreen.ship.getX() == WorldScreen.ship.getRealX() * Map.cx
                    && WorldScreen.ship.getY() == WorldScreen.ship.getRealY() * Map.cx);
        }
        int box = onServer(() -> {
            standin.Ship me = account("eagle").ship;
            // The box sits 900 map units to the right of the ship, so the ship has a flight to
            // make before it can collect it.
            return server.world.spawnBox(me.map, CommonCollectables.RESOURCE, CommonResources.ORE_3,
                (int) me.x + 900, (int) me.y).id;
        });
        clickWhenShown(CollectableObject.class, b -> b.getId() == box);
        waitFor("the flight to the box", () -> WorldScreen.ship.isInFlight());
        assertTrue("the flying ship at its real position after +", call(() -> {
            // The position is copied before '+', so the comparison uses the point read before the
            // key, whatever later happens to the vector getRealPosition returns.
            Vector2 real = WorldScreen.ship.getRealPosition().cpy();
            Gdx.input.getInputProcessor().keyTyped('+');
            // The key is handled inside this same call, so the assertion needs the ship re-placed
            // at once at the new Map.cx while it is still flying.
            return WorldScreen.ship.isInFlight() && WorldScreen.ship.getX() == real.x * Map.cx
                && WorldScreen.ship.getY() == real.y * Map.cx;
        }));
        waitForText("Collected");
    }

    private static void spansTheMap(Camera cam, GameMap map) {
        // For a map 10000 wide and a Map.cx of 0.1, the viewport must be 1000 wide with the camera
        // at x 500, so the camera's left edge sits at the map's 0.
        waitFor("the camera over the whole map", () -> cam.viewportWidth == map.width * Map.cx
                && cam.viewportHeight == map.height * Map.cx && cam.position.x == cam.viewportWidth / 2
                && cam.position.y == cam.viewportHeight / 2);
    }
}
