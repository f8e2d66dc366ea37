/*
 * Rebinds two hotkeys, saves, resets every hotkey to its default and loads again, then checks that
 * the rebindings come back while an untouched key keeps its default and is absent from the stored
 * text.
 */
package com.telnetia.wu.app.config;

import com.badlogic.gdx.Input;

import org.junit.Test;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** Hotkeys: only rebound keys are stored, and loading puts them back. */
public class HotkeysTest {

    @Test
    public void reboundKeysSurviveSaveAndLoad() {
        start();
        String stored = call(() -> {
            Hotkeys.ATTACK.setKeyCode(Input.Keys.CONTROL_LEFT);
            Hotkeys.CP_TAB_MISSIONS.setKeyCode(Input.Keys.F12);
            Hotkeys.save();
            // With every key reset here, the asserted codes can only have come back through load.
            for (Hotkeys h : Hotkeys.values()) h.setKeyCode(h.getDefaultKeyCodeKeyCode());
            Hotkeys.load();
            return UserPrefs.HOTKEYS.get();
        });
        assertEquals(Input.Keys.CONTROL_LEFT, Hotkeys.ATTACK.getKeyCode());
        assertEquals(Input.Keys.F12, Hotkeys.CP_TAB_MISSIONS.getKeyCode());
        assertEquals(Input.Keys.P, Hotkeys.CONTROL_PANEL.getKeyCode());
        assertFalse(stored, stored.contains(Hotkeys.CONTROL_PANEL.getId()));
    }
}
