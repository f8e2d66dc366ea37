/*
 * Holds the global world and viewport sizes and loads startup configuration. Constructing it opens
 * user preferences, parses stored credentials and applies saved hotkeys. It then reads
 * config/config.json into CONFIG_JSON.
 */
package com.telnetia.wu.app.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telnetia.wu.app.App;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public static final int WORLD_WIDTH = 8000, WORLD_HEIGHT = 4500;
    public static final int VIEWPORT_WIDTH = 1200, VIEWPORT_HEIGHT = 680;
    /**
     * This is the viewport's larger side plus a 400 margin: max(1200, 680) + 400 = 1600.
     */
    public static final int MAX_VIEW_DISTANCE = Math.max(VIEWPORT_WIDTH, VIEWPORT_HEIGHT) + 400;
    public static JSONObject CONFIG_JSON;
    public static boolean GRAPHICS_SHIP_FLUCTUATION = true;

    /**
     * The instance is created during class initialization, so the first use of a non-constant
     * static such as CONFIG_JSON or MAX_VIEW_DISTANCE runs the whole loading sequence, and libGDX
     * must already be running by then.
     */
    private static AppConfig instance = new AppConfig();
    private static HashMap<String, Object> root = new HashMap<>();

    //Loads user preferences, credentials, hotkeys and the bundled config file
    public AppConfig() {
        //TODO загрузить кастомные настройки
        new UserPrefs();
        new Credentials();
        Hotkeys.load();

        parse();
    }

    private void parse() {
        FileHandle f = Gdx.files.internal("config/config.json");
        try {
            CONFIG_JSON = new JSONObject(f.readString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON, CONFIG_JSON keeps its earlier value, which is null on first load,
            // and the error is handed to App.
            App.throwException(e);
        }
    }

}
