package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.config.CPrefsParamHUDPrefs;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.GameHUD;

import org.junit.After;
import org.junit.Test;

import standin.Session;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** What the player sets on the HUD panels is kept in UserPrefs.HUD_PREFS for the next world; the fight bar hides; the minimap flies. */
public class HUDPanelsTest {

    /**
     * Reads the HUD of whatever world screen is current at the time of the call. A test that
     * re-enters the world must call it again to get the new HUD rather than the one it held
     * before.
     */
    static GameHUD hud() {
        return call(() -> ((WorldScreen) game.getScreen()).ui.hud);
    }

    /** The stand-in drops every player: the client goes back to the login screen. */
    @After
    public void leaveTheWorld() {
        // Walks a copy of the online list, so the loop still holds when closing a session takes it
        // out of that list.
        server.run(() -> new ArrayList<>(server.world.online).forEach(Session::close));
        waitFor("the login screen", () -> game.getScreen() instanceof LoginScreen);
    }

    /** The TOGGLE_HUD hotkey hides the fight bar and shows it again. */
    @Test
    public void fightBarHidesAndShowsWithItsHotkey() {
        enterWorld("hudbar", Settings.VEGA);
        key(Hotkeys.TOGGLE_HUD.getKeyCode());
        assertFalse(call(hud().fightBar::isVisible));
        key(Hotkeys.TOGGLE_HUD.getKeyCode());
        assertTrue(call(hud().fightBar::isVisible));
    }

    /** A click on the minimap's centre flies to the map's centre. */
    @Test
    public void clickOnTheMinimapFliesThere() {
        enterWorld("hudfly", Settings.VEGA);
        click(call(() -> find(Actor.class, a -> a.getClass().getSimpleName().equals("MinimapView"))));
        waitFor("the stand-in's ship heading there", () -> onServer(() -> {
            standin.Ship me = server.world.accounts.get("hudfly").ship;
            // The ship only has to head within 2 units of the map's centre on each axis, not reach
            // it.
            return Math.abs(me.destX - me.map.width / 2f) < 2 && Math.abs(me.destY - me.map.height / 2f) < 2;
        }));
    }

    @Test
    public void rolledUpPanelComesBackRolledUp() {
        enterWorld("hudroll", Settings.VEGA);
        // Rolls up only the quests panel. The minimap check below shows that the stored state is
        // kept per panel.
        click(((HUDPanel) hud().quests).btn);
        leaveTheWorld();
        enterWorld("hudroll", Settings.VEGA);
        assertFalse(call(hud().quests::isMaximized));
        assertTrue(call(hud().minimap::isMaximized));
    }

    /** The zoom comes back from the stored text, as a new client parses it (2 reads back as an Integer). */
    @Test
    public void minimapZoomIsKept() throws Exception {
        enterWorld("hudzoom", Settings.VEGA);
        HUDMapPanel map = hud().minimap;
        float scale = call(map::getSizeScale);
        for (int i = 0; i < 4; i++)
            click(map.plusBtn);
        // The delta is 0: four clicks must add exactly 4 × scaleStep, so each click changes the
        // scale by one step and by nothing else.
        assertEquals(scale + 4 * map.scaleStep, call(map::getSizeScale), 0);
        leaveTheWorld();
        // Clearing the parsed prefs makes the next world entry read them from the stored text
        // again, as a newly started client would, instead of reusing what is in memory.
        Field parsed = CPrefsParamHUDPrefs.class.getDeclaredField("prefs");
        parsed.setAccessible(true);
        run(() -> {
            try {
                parsed.set(UserPrefs.HUD_PREFS, null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        enterWorld("hudzoom", Settings.VEGA);
        // Calls hud() again, because the world entry built a new minimap; the step is still read
        // from the old one.
        assertEquals(scale + 4 * map.scaleStep, call(hud().minimap::getSizeScale), 0);
    }
}
