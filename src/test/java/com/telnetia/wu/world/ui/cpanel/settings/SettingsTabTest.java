/*
 * Drives the Settings tab's sub-tabs: user data, graphics, interface, audio and controls. enter()
 * replaces the client's audio with a mock whose music records the last play, stop and volume in
 * static fields. The helpers scroll buttons into view before clicking them and fill text fields by
 * their index. Changes made here, such as the nickname, faction, reset prefs and hotkeys, stay on
 * the shared account and client for later tests.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.graphics.GraphicsLevel;
import com.telnetia.wu.app.spui.button.SpAeroButton;
import com.telnetia.wu.world.WorldScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Settings tab's sub-tabs, with the audio and the performance panel. */
public class SettingsTabTest {
    static final String LOGIN = "setpilot";

    /** The music the client plays: what it was last told. */
    static volatile boolean playing;
    /**
     * Holds the last value passed to setVolume.
     */
    static volatile float volume;

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.VEGA);
        // Set inside run, with an anonymous MockAudio. Every Music the client creates afterwards
        // reports play, stop and setVolume into the fields above.
        run(() -> Gdx.audio = new MockAudio() {
            @Override
            public Music newMusic(FileHandle file) {
                return new MockMusic() {
                    @Override public void play() { playing = true; }
                    @Override public void stop() { playing = false; }
                    @Override public void setVolume(float v) { volume = v; }
                };
            }
        });
    }

    static void subTab(String name) {
        openTab(S.SETTINGS);
        clickLabel(name);
    }

    /** Scrolls the settings page, as the user does, until the actor is in view, then clicks it. */
    static void scrollAndClick(Actor a) {
        // Walks up from the actor and scrolls each ScrollPane ancestor so the actor's area is
        // visible. updateVisualScroll applies the scroll at once, without the smooth animation, so
        // the click lands on the actor's new place.
        run(() -> {
            for (Actor p = a; p != null; p = p.getParent())
                if (p instanceof ScrollPane) {
                    ScrollPane pane = (ScrollPane) p;
                    Vector2 v = a.localToActorCoordinates(pane.getActor(), new Vector2());
                    pane.scrollTo(v.x, v.y, a.getWidth(), a.getHeight());
                    pane.updateVisualScroll();
                }
        });
        click(a);
    }

    /** Clicks the aero button with this text. */
    static void aero(String text) {
        // Waits for the button to exist, then looks it up again inside call, since the wait does
        // not return it.
        waitFor(text, () -> find(SpAeroButton.class, b -> find(Label.class, l -> l.isDescendantOf(b) && text.contentEquals(l.getText())) != null) != null);
        scrollAndClick(call(() -> find(SpAeroButton.class, b -> find(Label.class, l -> l.isDescendantOf(b) && text.contentEquals(l.getText())) != null)));
    }

    static void type(int field, String text) {
        // Fields are indexed in find order. In these tests, 0 is the nickname field and 1 and 2
        // are the two password fields.
        run(() -> findAll(TextField.class).get(field).setText(text));
    }

    @Test
    public void nicknameAndPasswordChange() {
        subTab(S.SETTINGS_TAB_USER);
        // "ab" is too short, so the credential requirements alert is shown.
        type(0, "ab");
        aero(S.CHANGE_NICKNAME);
        ok(alert(S.CREDENTIAL_REQUIREMENTS));
        type(0, "NewNick");
        aero(S.CHANGE_NICKNAME);
        ok(alert(S.SUCCESS));
        waitFor("the new nickname on the ship", () -> "NewNick".equals(WorldScreen.ship.model.name.get()));
        // A second nickname change the same day is refused; its alert is matched by "once a day".
        aero(S.CHANGE_NICKNAME);
        ok(alert("once a day"));
        // Two different passwords are refused; once they match, the server account holds the new
        // password.
        type(1, "newpass1");
        type(2, "newpass2");
        aero(S.CHANGE_PASSWORD);
        ok(alert(S.PASSWORDS_DONT_MATCH));
        type(2, "newpass1");
        aero(S.CHANGE_PASSWORD);
        ok(alert(S.SUCCESS));
        assertEquals("newpass1", onServer(() -> server.world.accounts.get(LOGIN).password));
    }

    @Test
    public void factionChange() {
        subTab(S.SETTINGS_TAB_USER);
        // The button text puts a line break between SETTINGS_CHANGE_TO and the faction name.
        // FACTION_1 is the player's own faction, so it is refused.
        aero(S.SETTINGS_CHANGE_TO + "\n" + S.FACTION_1);
        ok(alert(S.ERROR_CHANGE_SAME_FRACTION));
        aero(S.SETTINGS_CHANGE_TO + "\n" + S.FACTION_2);
        confirm(S.FACTION_CHANGE_CONFIRMATION);
        ok(alert(S.FRACTION_CHANGED));
        waitFor("Solar", () -> WorldScreen.ship.getFaction() == Settings.SOLAR);
    }

    @Test
    public void resetClearsTheStore() {
        subTab(S.SETTINGS_TAB_USER);
        aero(S.RESET_SETTINGS);
        assertTrue(call(() -> {
            // Reflection reads the private static prefs field of CPrefsHandler. After a reset, its
            // get() map must be empty.
            java.lang.reflect.Field f = Class.forName("com.telnetia.wu.app.config.CPrefsHandler").getDeclaredField("prefs");
            f.setAccessible(true);
            return ((Preferences) f.get(null)).get().isEmpty();
        }));
    }

    @Test
    public void graphicsLevelAndEngineTraces() {
        subTab(S.GRAPHICS);
        clickLabel("Low");
        // The traces setting is read before the click, and the assertion expects it flipped.
        boolean traces = call(() -> UserPrefs.SHIP_TRACES_ON.get());
        clickLabel(S.ENGINE_TRACES);
        assertEquals(GraphicsLevel.LOW, call(() -> App.graphics.getGraphicsLevel()));
        assertEquals(!traces, call(() -> UserPrefs.SHIP_TRACES_ON.get()));
    }

    /** The checkbox shows and hides the HUD's performance panel. */
    @Test
    public void performancePanelFollowsItsCheckbox() {
        // The performance panel starts hidden; each click on its label toggles it.
        assertFalse(call(() -> ((WorldScreen) game.getScreen()).ui.hud.performance.isVisible()));
        subTab(S.INTERFACE);
        clickLabel("Performance Panel");
        assertTrue(call(() -> ((WorldScreen) game.getScreen()).ui.hud.performance.isVisible()));
        clickLabel("Performance Panel");
        assertFalse(call(() -> ((WorldScreen) game.getScreen()).ui.hud.performance.isVisible()));
    }

    /** Music starts when switched on, and the slider applies its new value. */
    @Test
    public void musicStartsAtOnceAndTakesTheNewVolume() {
        subTab(S.AUDIO);
        clickLabel(S.ENABLE_MUSIC);
        waitFor("the music playing", () -> playing);
        // The slider under the "Music Volume" label is set directly, which fires its change
        // handling as a drag would.
        run(() -> find(PrefSlider.class, s -> find(Label.class, l -> l.isDescendantOf(s)
            && "Music Volume".contentEquals(l.getText())) != null).slider.setValue(0.3f));
        // The music gets the master volume times the slider value; for example, a master of 0.5
        // gives 0.15.
        assertEquals(UserPrefs.MASTER_VOLUME.get() * 0.3f, volume, 0.001f);
    }

    @Test
    public void hotkeyRebinding() {
        subTab(S.CONTROLS);
        // Clicking the box starts capturing a key for TOGGLE_HUD. The key then pressed is
        // TELEPORT's, J per the assertion, and Enter confirms it. TOGGLE_HUD takes J, TELEPORT is
        // left unbound at -1, and Reset brings TOGGLE_HUD back to I.
        scrollAndClick(call(() -> find(HotkeyBox.class, b -> b.getHotkey() == Hotkeys.TOGGLE_HUD)));
        key(Hotkeys.TELEPORT.getKeyCode());
        key(Input.Keys.ENTER);
        assertEquals(Input.Keys.J, Hotkeys.TOGGLE_HUD.getKeyCode());
        assertEquals(-1, Hotkeys.TELEPORT.getKeyCode());
        scrollAndClick(call(() -> find(HotkeyBox.class, b -> b.getHotkey() == Hotkeys.TOGGLE_HUD)));
        clickLabel(S.RESET);
        assertEquals(Input.Keys.I, Hotkeys.TOGGLE_HUD.getKeyCode());
    }
}
