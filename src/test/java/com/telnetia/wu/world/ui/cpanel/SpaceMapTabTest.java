/*
 * Checks that the Space map tab's nickLbl shows the two lines built here from S.CP_MAP_CURRENT_MAP
 * and S.CP_MAP_CURRENT_POSITION, for a pilot entered on the ORION side.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.world.WorldScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/** The Space map tab shows the current map and the ship's position. */
public class SpaceMapTabTest {

    @BeforeClass
    public static void enter() {
        enterWorld("mappilot", Settings.ORION);
    }

    @Test
    public void showsMapAndPosition() {
        openTab(S.SPACEMAP);
        // The expected text is built after the tab is open; the casts cut off the fractions, so a
        // real position of 1234.7, 880.2 reads "1234 / 880".
        String expected = call(() -> S.format(S.CP_MAP_CURRENT_MAP, "1-1") + "\n" + S.format(S.CP_MAP_CURRENT_POSITION,
            (int) WorldScreen.ship.getRealPosition().x + " / " + (int) WorldScreen.ship.getRealPosition().y));
        assertEquals(expected, call(() -> find(SpaceMapCTab.class).nickLbl.getText().toString()));
    }
}
