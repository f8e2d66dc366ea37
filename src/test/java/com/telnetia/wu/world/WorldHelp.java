/*
 * Shared helpers for the world tests: reading a login's account from server.world, spawning an NPC
 * and waiting until the client shows it, clicking the map to fly, locking a target and waiting for
 * a label's text. Each helper does its server-side steps through onServer and then polls the
 * client with waitFor, so callers get a result only after the client has caught up.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.ship.Ship;


import standin.Account;

import static com.telnetia.wu.TestClient.*;

/** Helpers of the world tests: the stand-in's state of a login, NPCs next to its ship, flying, locking. */
public final class WorldHelp {
    private WorldHelp() {
    }

    public static Account account(String login) {
        return server.world.accounts.get(login);
    }

    /** A fresh NPC of the type (dx, dy) map units from the login's ship, once the client shows it. */
    static Ship npcNear(String login, int type, int dx, int dy) {
        int id = onServer(() -> {
            standin.Ship me = account(login).ship, n = server.world.spawnNpc(me.map, type, me.x + dx, me.y + dy);
            // The NPC's home is set to its spawn point.
            n.homeX = n.x;
            n.homeY = n.y;
            return n.id;
        });
        waitFor("npc " + id, () -> find(Ship.class, s -> s.getId() == id) != null);
        // The returned Ship is the client's object, looked up again after the wait.
        return call(() -> find(Ship.class, s -> s.getId() == id));
    }

    /** Clicks the map at the map point `to`: the ship flies there. */
    public static void flyTo(Vector2 to) {
        run(() -> {
            WorldScreen w = (WorldScreen) game.getScreen();
            // The map point times Map.cx gives stage coordinates, which stageToScreenCoordinates
            // turns into the screen point the touch events need.
            Vector2 p = w.map.stageToScreenCoordinates(to.cpy().scl(Map.cx));
            InputProcessor in = Gdx.input.getInputProcessor();
            // A press and a release at the same point, with pointer 0 and the left button, make
            // one click.
            in.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            in.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    /** Clicks the ship on the map and waits for the lock the stand-in sets. */
    public static void lock(Ship npc) {
        click(npc);
        waitFor("lock", () -> WorldScreen.ship.getTargetLock() == npc);
    }

    /** Waits for a shown label (the fast log, a panel) that contains the text. */
    public static void waitForText(String text) {
        // This is a substring match: any shown label that contains the text passes, such as
        // "Collected" inside a longer log line.
        waitFor("\"" + text + "\"", () -> find(Label.class, l -> l.getText().toString().contains(text)) != null);
    }
}
