package com.telnetia.wu.world;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.world.map.objects.ship.Ship;


import standin.Account;

import static com.telnetia.wu.TestClient.*;

/** Helpers of the world tests: the stand-in's state of a login, NPCs next to its ship, locking. */
final class WorldHelp {
    private WorldHelp() {
    }

    static Account account(String login) {
        return server.world.accounts.get(login);
    }

    /** A fresh NPC of the type (dx, dy) map units from the login's ship, once the client shows it. */
    static Ship npcNear(String login, int type, int dx, int dy) {
        int id = onServer(() -> {
            standin.Ship me = account(login).ship, n = server.world.spawnNpc(me.map, type, me.x + dx, me.y + dy);
            n.homeX = n.x;
            n.homeY = n.y;
            return n.id;
        });
        waitFor("npc " + id, () -> find(Ship.class, s -> s.getId() == id) != null);
        return call(() -> find(Ship.class, s -> s.getId() == id));
    }

    /** Clicks the ship on the map and waits for the lock the stand-in sets. */
    static void lock(Ship npc) {
        click(npc);
        waitFor("lock", () -> WorldScreen.ship.getTargetLock() == npc);
    }

    /** Waits for a shown label (the fast log, a panel) that contains the text. */
    static void waitForText(String text) {
        waitFor("\"" + text + "\"", () -> find(Label.class, l -> l.getText().toString().contains(text)) != null);
    }
}
