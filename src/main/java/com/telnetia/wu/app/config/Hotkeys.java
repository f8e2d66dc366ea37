/*
 * Lists every bindable action with a persisted id, a description and a default libGDX key code,
 * and holds the current binding as mutable global state. load() applies overrides from
 * UserPrefs.HOTKEYS, and setKeyCode changes a binding in memory only. save() writes back just the
 * bindings that differ from their defaults, so a binding equal to its default is not stored.
 */
package com.telnetia.wu.app.config;

import com.badlogic.gdx.Input;
import com.telnetia.wu.util.CSOM;

public enum Hotkeys {
    LASER_TYPE_1("ltype_1", Input.Keys.NUM_1, "Laser Red"),
    LASER_TYPE_2("ltype_2", Input.Keys.NUM_2, "Laser Green"),
    LASER_TYPE_3("ltype_3", Input.Keys.NUM_3, "Laser Blue"),
    LASER_TYPE_4("ltype_4", Input.Keys.NUM_4, "Laser White"),
    LASER_TYPE_5("ltype_5", Input.Keys.NUM_5, "Laser A-Shield"),
    LASER_TYPE_6("ltype_6", Input.Keys.NUM_6, "Laser MRS"),
    ROCKET_TYPE_1("rtype_1", Input.Keys.R, "Rocket Type 1"),
    ROCKET_TYPE_2("rtype_2", Input.Keys.T, "Rocket Type 2"),
    ROCKET_TYPE_3("rtype_3", Input.Keys.Y, "Rocket Type 3"),
    ROCKET_SHOT("rocket_shot", Input.Keys.SPACE, "Rocket Shot"),

    EXT_ENTRANS("ext_entrans", Input.Keys.A, "Energy Transfer"),
    EXT_FASTREP("ext_fastrep", Input.Keys.S, "Fast Repair"),
    EXT_NBOMB("ext_nbomb", Input.Keys.D, "Nuclear Bomb"),
    EXT_EMP("ext_emp", Input.Keys.F, "EMP"),
    EXT_WSHIELD("ext_wshield", Input.Keys.G, "WallShield"),
    EXT_INVIS("ext_invis", Input.Keys.H, "Invis"),

    CONFI_CHANGE("confi_change", Input.Keys.C, "Configuration Change"),
    ATTACK("attack", Input.Keys.SHIFT_LEFT, "Attack"),
    TELEPORT("teleport", Input.Keys.J, "Teleport"),
    TOGGLE_HUD("toggle_hud", Input.Keys.I, "Toggle HUD"),
    CONTROL_PANEL("control_panel", Input.Keys.P, "Control Panel"),


    CP_TAB_INFO("cp_tab_info", Input.Keys.F1, "Control Panel Info"),
    CP_TAB_EQUIP("cp_tab_equip", Input.Keys.F2, "Control Panel Equipment"),
    CP_TAB_SHOP("cp_tab_shop", Input.Keys.F3, "Control Panel Shop"),
    CP_TAB_AUCTION("cp_tab_auction", Input.Keys.F4, "Control Panel Auction"),
    CP_TAB_QUESTS("cp_tab_quests", Input.Keys.F5, "Control Panel Quests"),
    CP_TAB_MISSIONS("cp_tab_missions", Input.Keys.F6, "Control Panel Missions");


    /**
     * The id is the key used in the saved string; renaming it leaves stored bindings for this
     * action unmatched.
     */
    String id;
    String descr;
    int defaultKeyCode;
    /**
     * The current code starts equal to defaultKeyCode and changes only through setKeyCode,
     * including during parse.
     */
    int keyCode;

    Hotkeys(String id, int keyCode, String descr) {
        this.id = id;
        this.descr = descr;
        this.defaultKeyCode = keyCode;
        this.keyCode = keyCode;
    }

    public String getId() {
        return id;
    }

    public String getDescr() {
        return descr;
    }

    public int getDefaultKeyCodeKeyCode() {
        return defaultKeyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int code) {
        // No range or uniqueness check is made here, so two actions can share one code.
        keyCode = code;
    }

    /**
     * Must be called after setKeyCode changes for them to persist.
     */
    public static void save() {
        UserPrefs.HOTKEYS.set(toParseableString());
    }

    public static void load() {
        Hotkeys.parse(UserPrefs.HOTKEYS.get());
    }

    public static String toParseableString() {
        CSOM s = new CSOM();
        for (Hotkeys h : values()) {
            // Only overrides are written, so an action set back to its default drops out of the
            // stored string.
            if (h.getKeyCode() != h.getDefaultKeyCodeKeyCode()) {
                s.putItem(h.getId(), h.getKeyCode());
            }
        }
        return s.toString();
    }

    public static void parse(String input) {
        // An empty string leaves all bindings as they are.
        if (input.isEmpty())
            return;
        try {
            // The whole loop sits in one try, so an item without a key code or with a non-numeric
            // code stops parsing. Earlier items stay applied and later ones are skipped.
            for (String[] item : CSOM.parse(input)) {
                if (item.length == 0)
                    continue;
                String id = item[0];
                int keyCode = Integer.valueOf(item[1]);
                // Unknown ids are ignored, and actions absent from the input keep their current
                // binding rather than being reset to default.
                for (Hotkeys h : values()) {
                    if (h.getId().equals(id)) {
                        h.setKeyCode(keyCode);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
