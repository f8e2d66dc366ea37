/*
 * Drives the events the server pushes without a request: each test changes timer fields of
 * Events.of(server.world) through onServer, then waits for what the client shows. NAME_ASCENDING
 * runs the tests in their prefix order, a_ to d_, so each later test sees the timers the earlier
 * ones set. All of them share the one pilot entered in enter().
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.ui.hud.ConvoyPanel;
import com.telnetia.wu.world.ui.hud.SpaceballPanel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.Events;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.*;

/**
 * What the stand-in pushes unasked: radiation beyond the map's bounds, the
 * Spaceball and Convoy rounds, admin messages and the half-hour notice. The first round is
 * Spaceball; the later tests shorten the stand-in's timers.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsTest {
    static final String LOGIN = "eventpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
    }

    static Events events() {
        return Events.of(server.world);
    }

    @Test
    public void a_spaceballGoalForTheFactionThatDestroysAShip() {
        // The assignment is the lambda's value, which onServer needs; the same form recurs below.
        onServer(() -> events().round = 600000);
        waitFor("the spaceball panel", () -> find(SpaceballPanel.class) != null);
        Ship npc = npcNear(LOGIN, 110, 300, 0);
        // The server's copy of the NPC drops to one hit point, so the first shot destroys it.
        onServer(() -> account(LOGIN).ship.map.ships.get(npc.getId()).hp = 1);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        waitForText(S.FACTION_2 + " " + S.SCORED_GOAL);
        // This looks for a Label under the SpaceballPanel that reads exactly "1", the goal count
        // after one destroyed ship.
        waitFor("one goal", () -> find(Label.class, l -> l.isDescendantOf(find(SpaceballPanel.class))
            && "1".contentEquals(l.getText())) != null);
    }

    @Test
    public void b_convoyMarksFollowTheRound() {
        onServer(() -> events().round = 2000);
        // The mark has four characters: the first is V or X and the rest are V, X, O or a dot,
        // such as "VO..".
        waitFor("a convoy stage marked", () -> find(ConvoyPanel.class) != null && find(Label.class, l ->
            l.isDescendantOf(find(ConvoyPanel.class)) && l.getText().toString().matches("[VX][VXO.]{3}")) != null);
    }

    @Test
    public void c_adminMessageAndHalfHourNotice() {
        onServer(() -> {
            events().adminEvery = 500;
            // Both timers are shortened to 500, and the lambda returns the second assignment.
            return events().halfHour = 500;
        });
        waitForText("Pilots online");
        waitForText(S.HALF_HOUR_ONLINE);
    }

    @Test
    public void d_radiationBeyondTheMapsBounds() {
        onServer(() -> {
            // The ship starts at x 200, so the flights below cross x 0 outward to -200 and then
            // come back.
            account(LOGIN).ship.place(200, 1000);
            return null;
        });
        waitFor("near the edge", () -> WorldScreen.ship.getRealPosition().dst(200, 1000) < 5);
        // The label is fetched once and polled after both flights; its visibility is the warning.
        Label radiation = call(() -> ((WorldScreen) game.getScreen()).ui.radiationLbl);
        flyTo(new Vector2(-200, 1000));
        waitFor("the radiation warning", radiation::isVisible);
        flyTo(new Vector2(200, 1000));
        waitFor("the warning gone", () -> !radiation.isVisible());
    }
}
