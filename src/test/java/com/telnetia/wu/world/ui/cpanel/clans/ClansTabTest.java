/*
 * Tests the Clan tab against the clan state held by Clans.of(server.world): founding a clan, join
 * requests, diplomacy and the rebuilt list. Other pilots are made directly on the server by
 * pilot(). Their requests and diplomacy answers are also applied with onServer, so the client only
 * sees the result. noClan() runs before each test; it removes the pilot's clan and pending request
 * and closes the panel, so each openTab builds the tab anew.
 */
package com.telnetia.wu.world.ui.cpanel.clans;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telnetia.commons.ClanActions;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.world.WorldScreen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;
import standin.Clans;
import standin.Ship;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;

/** The Clan tab; each test starts with the pilot in no clan. */
public class ClansTabTest {
    static final String LOGIN = "clanpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.ORION);
    }

    @Before
    public void noClan() {
        // The panel is closed first so the next openTab opens it fresh.
        closePanel();
        onServer(() -> {
            Clans c = Clans.of(server.world);
            Account me = server.world.accounts.get(LOGIN);
            // This removes the whole clan the pilot is in, not just the pilot's membership.
            c.clans.removeIf(x -> x.members.contains(me));
            c.requested.remove(me);
            return null;
        });
    }

    /** An offline account with a ship, founding a clan when tag is given; returns the clan's id. */
    static Account pilot(String login, String tag, String name) {
        return onServer(() -> {
            Account a = new Account(server.world, login, "secret1");
            a.faction = Settings.ORION;
            // The ship goes on the map with key 1 at 3000, 3000, on the same ORION side as the
            // pilot.
            a.ship = new Ship(server.world.nextId(), a, server.world.maps.get(1), 3000, 3000);
            server.world.accounts.put(login, a);
            if (tag != null)
                Clans.of(server.world).create(a, new String[] {tag, name}, false);
            return a;
        });
    }

    static Label label(String text) {
        return find(Label.class, l -> text.contentEquals(l.getText()));
    }

    @Test
    public void createAClanAndAcceptAJoinRequest() {
        long btc = call(() -> WorldScreen.user.btc);
        openTab(S.CLAN);
        clickLabel(S.CREATE.toUpperCase());
        run(() -> {
            // The first text field takes the tag and the second the name.
            findAll(TextField.class).get(0).setText("ACE");
            findAll(TextField.class).get(1).setText("Aces High");
        });
        clickButton(S.CREATE_CLAN);
        // Founding costs 10000 btc here, and the info label reads "[tag] name".
        waitFor("the clan's info", () -> label("[ACE] Aces High") != null && WorldScreen.user.btc == btc - 10000);
        Account recruit = pilot("recruit", null, null);
        onServer(() -> {
            Clans c = Clans.of(server.world);
            Clans.Clan ace = c.clanOf(server.world.accounts.get(LOGIN));
            // The request is entered on both sides, in the clan's requests list and in the
            // requested map, so the Members view lists it.
            ace.requests.add(recruit);
            return c.requested.put(recruit, ace);
        });
        clickLabel(S.MEMBERS.toUpperCase());
        clickButton(S.ACCEPT_REQUEST);
        waitFor("the recruit a member", () -> {
            Label l = label("recruit");
            // The recruit's row is a MEMBER label with the same parent as the "recruit" label.
            return l != null && find(Label.class, r -> r.getParent() == l.getParent() && S.MEMBER.contentEquals(r.getText())) != null;
        });
    }

    @Test
    public void joinRequestWaitsAndCanBeWithdrawn() {
        pilot("wolfleader", "WOLF", "Wolves");
        openTab(S.CLAN);
        clickLabel(S.JOIN_CLAN);
        // The sent text must name WOLF, the clan this test founded.
        waitFor("the request sent", () -> label(S.format(S.CLAN_JOIN_REQUEST_SENT, "WOLF", "Wolves")) != null);
        clickButton(S.CLAN_JOIN_ANOTHER);
        waitLoaded();
        // CLAN_JOIN_ANOTHER withdraws the request, after which the join list must show again.
        waitFor("the clan list again", () -> label(S.JOIN_CLAN) != null);
    }

    @Test
    public void allianceIsProposedAndWarDeclared() {
        Account rival = pilot("rivalboss", "RIV", "Rivals");
        // The pilot founds DIP directly on the server, without the form or its cost.
        onServer(() -> Clans.of(server.world).create(server.world.accounts.get(LOGIN), new String[] {"DIP", "Diplomats"}, false));
        openTab(S.CLAN);
        clickLabel(S.DIPLOMACY.toUpperCase());
        clickButton(S.SHOW);
        clickButton(S.SEND_ALIANCE);
        ok(alert(S.SUCCESS));
        // The label must show a pending outgoing alliance, joining ALIANCE, PENDING and OUTCOMING
        // in one text.
        waitFor("the proposal pending", () -> find(Label.class, l -> l.getText().toString().contains(S.ALIANCE + "  / " + S.PENDING + " - " + S.OUTCOMING)) != null);
        onServer(() -> {
            Clans c = Clans.of(server.world);
            // The rival's clan accepts on the server, so no second client is needed.
            return c.diplomacy(c.clanOf(rival), c.clanOf(server.world.accounts.get(LOGIN)), ClanActions.DIPLOMACY_ACTION_ACCEPT);
        });
        // The panel is closed and opened again so the tab is rebuilt and shows the new status.
        closePanel();
        openTab(S.CLAN);
        clickLabel(S.DIPLOMACY.toUpperCase());
        // The status labels end in a space, so the exact text includes it.
        waitFor("the alliance", () -> label(S.STATUS + ": " + S.ALIANCE + " ") != null);
        clickButton(S.SHOW);
        clickButton(S.SEND_WAR);
        ok(alert(S.SUCCESS));
        waitFor("war", () -> label(S.STATUS + ": " + S.WAR + " ") != null);
    }

    /** Opened again, the tab is built anew: a clan founded meanwhile is in the list. */
    @Test
    public void reopenedTabListsAClanFoundedMeanwhile() {
        Account old = pilot("oldboss", "OLD", "Old Guard");
        openTab(S.CLAN);
        waitFor("the clan list", () -> label("[OLD] Old Guard") != null);
        Account fresh = pilot("newboss", "NEW", "Newcomers");
        closePanel();
        openTab(S.CLAN);
        waitFor("the new clan", () -> label("[NEW] Newcomers") != null);
        // the other tests pick the first clan in the list
        onServer(() -> Clans.of(server.world).clans.removeIf(x -> x.members.contains(old) || x.members.contains(fresh)));
    }
}
