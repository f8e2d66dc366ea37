/*
 * Declares every persisted user setting as a static CPrefsParam, grouped into graphics, gameplay,
 * chat, sound and server. Each param reads its stored value as the static blocks run at class
 * initialization, so the preferences store must be available before any field is touched.
 * Constructing UserPrefs derives LANG from the saved language string. Other code reads and writes
 * settings through these params, and Credentials and Hotkeys keep their data in CREDENTIALS and
 * HOTKEYS.
 */
package com.telnetia.wu.app.config;

import com.telnetia.commons.Lang;

//TODO put all pref in hashmap to minimize 'all-get' headache

public class UserPrefs {
    /**
     * Single-argument boolean params default to true, so an unset first_start reads as true.
     */
    public static final CPrefsParamBool FIRST_START;
    static {FIRST_START = new CPrefsParamBool("first_start");}

    //Graphics
    public static final CPrefsParamBool FULLSCREEN;
    public static final CPrefsParamBool DRONES;
    public static final CPrefsParamBool SHIP_INFO_ON;
    public static final CPrefsParamBool SHIP_TRACES_ON;
    public static final CPrefsParamBool OLD_EXTS_PANEL_ON;
    public static final CPrefsParamBool TRANSPARENT_PANELS_BACKGROUND;
    public static final CPrefsParamBool DIMMED_MINIMAP;
    public static final CPrefsParamBool MINIMAP_BG_ENABLED;
    public static final CPrefsParamBool MINIMAP_GRID;
    public static final CPrefsParamBool TELEPORT_BUTTON_VISIBLE_ON_MAP;
    public static final CPrefsParamBool PERFORMANCE_PANEL;
    public static final CPrefsParamGraphicsLevel GRAPHICS_LEVEL;

    static {
        FULLSCREEN = new CPrefsParamBool("fullscreen", false);
        DRONES = new CPrefsParamBool("drones");
        SHIP_INFO_ON = new CPrefsParamBool("ship_info_on");
        SHIP_TRACES_ON = new CPrefsParamBool("ship_traces_on");
        OLD_EXTS_PANEL_ON = new CPrefsParamBool("old_exts_panel_on", false);
        TRANSPARENT_PANELS_BACKGROUND = new CPrefsParamBool("transparent_panels_background", false);
        DIMMED_MINIMAP = new CPrefsParamBool("dimmed_minimap", false);
        MINIMAP_BG_ENABLED = new CPrefsParamBool("minimap_bg_enabled");
        MINIMAP_GRID = new CPrefsParamBool("minimap_grid", false);
        TELEPORT_BUTTON_VISIBLE_ON_MAP = new CPrefsParamBool("tp_btn_visible_on_map");
        PERFORMANCE_PANEL = new CPrefsParamBool("performance_panel", false);
        // Its stored form is the level's name; CPrefsParamGraphicsLevel decides how an unset key
        // is read.
        GRAPHICS_LEVEL = new CPrefsParamGraphicsLevel("graphics_level");
    }

    //Gameplay
    public static final CPrefsParamBool DBL_CLICK_TO_ATTACK;
    public static final CPrefsParamBool AMMO_CLICK_TO_ATTACK;
    public static final CPrefsParamBool REMEMBER_CREDENTIALS;
    public static final CPrefsParamBool EAGLE_MODE;
    public static final CPrefsParamBool MODS;
    public static final CPrefsParamString LANG_STR;
    public static final CPrefsParamString LOGIN;
    public static final CPrefsParamString PASSWORD;
    /**
     * Holds the newline-separated login list that Credentials parses and writes.
     */
    public static final CPrefsParamString CREDENTIALS;
    /**
     * Holds only the hotkeys that differ from their defaults, in the format Hotkeys writes.
     */
    public static final CPrefsParamString HOTKEYS;
    /**
     * Holds the JSON text of all HUD panel settings; its panel methods and save() are the way to
     * change it.
     */
    public static final CPrefsParamHUDPrefs HUD_PREFS;

    static {
        DBL_CLICK_TO_ATTACK = new CPrefsParamBool("dbl_click_attack");
        AMMO_CLICK_TO_ATTACK = new CPrefsParamBool("ammo_click_attack", false);
        REMEMBER_CREDENTIALS = new CPrefsParamBool("remember_creds");
        EAGLE_MODE = new CPrefsParamBool("eagle_mode", false);
        MODS = new CPrefsParamBool("mods", false);
        // Language name string; LANG is derived from it when UserPrefs is constructed.
        LANG_STR = new CPrefsParamString("langstr", Lang.EN.toString()); //todo ar by default for CIS countries
        LOGIN = new CPrefsParamString("login");
        PASSWORD = new CPrefsParamString("password");
        CREDENTIALS = new CPrefsParamString("credentials");
        HOTKEYS = new CPrefsParamString("hotkeys");
        HUD_PREFS = new CPrefsParamHUDPrefs("hud_prefs");
    }

    //Chat
    //TODO СТИЛИ ЧАТА
    public static CPrefsParamBool CHAT_SHOW_GLOB_LANG_WARNING;
    public static CPrefsParamBool CHAT_REMEMBER_LAST_ROOM;
    public static CPrefsParamBool CHAT_WRITE_MSG_IN_LOG_IF_MINIMIZED;
    public static CPrefsParamBool CHAT_WRITE_MSG_IN_LOG_CUR_TAB_ONLY;
    public static CPrefsParamString CHAT_LAST_ROOM;
    static {
        CHAT_SHOW_GLOB_LANG_WARNING = new CPrefsParamBool("chat_show_glob_lang_warning");
        CHAT_REMEMBER_LAST_ROOM = new CPrefsParamBool("chat_remember_last_room", false);
        CHAT_WRITE_MSG_IN_LOG_IF_MINIMIZED = new CPrefsParamBool("chat_wr_msg_in_log");
        CHAT_WRITE_MSG_IN_LOG_CUR_TAB_ONLY = new CPrefsParamBool("chat_wr_msg_in_log_cur_tab_only", false);
        // With a null default, an unset key reads back as null, so callers must handle that case.
        CHAT_LAST_ROOM = new CPrefsParamString("chat_last_room", null);
    }

    //Music
    public static final CPrefsParamBool MUSIC;
    public static final CPrefsParamBool SOUNDS;
    public static CPrefsParamFloat MASTER_VOLUME;
    public static CPrefsParamFloat MUSIC_VOLUME;
    public static CPrefsParamFloat SOUNDS_VOLUME;

    static {
        MUSIC = new CPrefsParamBool("music", false);
        SOUNDS = new CPrefsParamBool("sounds", false);
        // Volumes are floats defaulting to 0.7 and are stored as given; no range is enforced here.
        MASTER_VOLUME = new CPrefsParamFloat("master_volume", 0.7f);
        MUSIC_VOLUME = new CPrefsParamFloat("music_volume", 0.7f);
        SOUNDS_VOLUME = new CPrefsParamFloat("sounds_volume", 0.7f);
    }

    //Backend server
    public static final CPrefsParamString SERVER_IP;
    public static final CPrefsParamInt SERVER_PORT;

    static {
        // Default backend address and port, used until the user stores others.
        SERVER_IP = new CPrefsParamString("server_ip", "203.0.113.10");
        SERVER_PORT = new CPrefsParamInt("server_port", 43431);
    }

    public static Lang LANG = Lang.EN;

    public UserPrefs() {
        new CPrefsHandler();
        // LANG is set only here; setLang stores the new name but leaves LANG unchanged until the
        // next construction.
        LANG = Lang.getFromString(LANG_STR.get());
    }

    public static void setLang(Lang language) {
        LANG_STR.set(language.toString());
    }

    /**
     * Clears the whole store, including credentials and hotkeys; the cached values in these params
     * stay as they were until reread.
     */
    public static void reset() {
        CPrefsHandler.reset();
    }
}
