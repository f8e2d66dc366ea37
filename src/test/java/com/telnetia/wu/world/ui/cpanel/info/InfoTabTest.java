/*
 * Drives the Info tab: the online list, the pilot summary's nickname, and the repair panel shown
 * while the ship is destroyed. The last test destroys the ship by setting its server state and
 * sending the matching game event to the client session. It then revives the ship the same way, so
 * the shared account is usable again.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.MyButton;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/** The Info tab, opened first when the control panel opens. */
public class InfoTabTest {
    static final String LOGIN = "infopilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
    }

    @Test
    public void onlineListShowsThePlayer() {
        openTab(S.INFO);
        // The online list shows each pilot with a rank number, so this lone player appears as "1.
        // " followed by the login.
        waitFor("the online list", () -> find(Label.class, l -> ("1. " + LOGIN).contentEquals(l.getText())) != null);
    }

    /** The pilot summary shows the ship model's nickname. */
    @Test
    public void pilotSummaryShowsTheNickname() {
        openTab(S.INFO);
        // The nickname label is expected to hold the login itself.
        assertEquals(LOGIN, call(() -> find(InfoWheel.class).nickLbl.getText().toString()));
    }

    /** The panel opens by itself on the destroyed ship; its repair button shows the answered price
     * (its text is blanked first, since the button starts with a price of its own). */
    @Test
    public void repairCostShownWhileDestroyed() {
        closePanel();
        // The Account is fetched once, and the server.run blocks below change it.
        Account a = onServer(() -> server.world.accounts.get(LOGIN));
        server.run(() -> {
            a.ship.dead = true;
            // standalone sends SHIP_DESTROYED to the client, which shows the destroyed alert and
            // the repair panel.
            a.session.standalone(GameEvents.SHIP_DESTROYED, null);
        });
        ok(alert(S.SHIP_DESTROYED));
        MyButton repair = call(() -> find(MyButton.class, b -> b.getParent() instanceof RepairPanel));
        // With the text cleared, the wait below cannot pass on the price the button starts with.
        run(() -> repair.setText(""));
        // Moving to another tab and back to Info shows the Info tab again, so the repair price is
        // filled in anew.
        clickLabel(S.EQUIPMENT);
        clickLabel(S.INFO);
        waitFor("the repair price", () -> (S.REPAIR_FOR + " " + Settings.REPAIR_COST + " " + S.PLT).equals(text(repair)));
        // The ship is brought back with full hp, returned to its map and announced with
        // SHIP_REANIMATED, so later tests see a live ship.
        server.run(() -> {
            a.ship.dead = false;
            a.ship.hp = a.ship.maxHp;
            a.ship.map.add(a.ship);
            a.session.standalone(GameEvents.SHIP_REANIMATED, null);
        });
    }
}
