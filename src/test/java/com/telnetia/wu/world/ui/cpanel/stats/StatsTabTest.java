/*
 * Checks that each Statistics tab lists the pilot. enter() prepares the account on the server: exp
 * 4321, honor 1234, one NPC destroy through Quests.destroyed, and a new clan. shows() then waits
 * until every given text is on an exact-matching label.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;
import standin.Clans;
import standin.Quests;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;

/** The Statistics tab, each of its tabs filled from the accounts. */
public class StatsTabTest {
    static final String LOGIN = "statpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.VEGA);
        // The clan is created with "STA" and "Statisticians". Its result is the value onServer
        // needs to return.
        onServer(() -> {
            Account a = server.world.accounts.get(LOGIN);
            a.exp = 4321;
            a.honor = 1234;
            Quests.destroyed(a.session, a.ship.map.ships.values().stream().filter(s -> s.npc != null).findFirst().get());
            return Clans.of(server.world).create(a, new String[] {"STA", "Statisticians"}, false);
        });
    }

    static void shows(String what, String... texts) {
        // Passes only when every text has a label equal to it; a single missing one keeps waiting.
        waitFor(what, () -> {
            for (String t : texts)
                if (find(Label.class, l -> t.contentEquals(l.getText())) == null) return false;
            return true;
        });
    }

    @Test
    public void eachTabShowsThePilot() {
        openTab(S.STATISTIC);
        // The general tab shows exp as 4321, while the other tabs use a thousands separator, as in
        // "4,321".
        shows("general", LOGIN, "4321");
        clickLabel(S.SCORE.toUpperCase());
        shows("score", LOGIN, "4,321");
        clickLabel(S.CLANS.toUpperCase());
        shows("clans", "Statisticians", "4,321");
        clickLabel("WAR RANKS");
        shows("war ranks", LOGIN, "1,234");
        clickLabel(S.CP_STAT_DESTROYS_TAB_TITLE.toUpperCase());
        // The destroys tab counts the one NPC reported in enter().
        shows("destroys", LOGIN, "1");
    }
}
