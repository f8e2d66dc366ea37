/*
 * Thin static wrapper over one libGDX Preferences store. Every put writes the value and flushes at
 * once. Reads either take an explicit default or fall back to libGDX's own defaults (empty string,
 * 0, false). The CPrefsParam classes route all their storage through it.
 */
package com.telnetia.wu.app.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

class CPrefsHandler {

    //todo сохранять игровые настройки на сервере, если игрок авторизовался при помощи логина/пароля
    private static final String prefsId = "WarUniverse";
    /**
     * The store is opened during class initialization, so Gdx.app must exist before this class is
     * first touched.
     */
    static Preferences prefs = Gdx.app.getPreferences(prefsId);


    public static void putString(String id, String value) {
        prefs.putString(id, value);
        // Each change is persisted on its own, so a crash right after a put does not lose that
        // value.
        save();
    }

    public static void putBool(String id, boolean value) {
        prefs.putBoolean(id, value);
        save();
    }

    public static void putInt(String id, int value) {
        prefs.putInteger(id, value);
        save();
    }

    public static void putFloat(String id, float value) {
        prefs.putFloat(id, value);
        save();
    }

    public static String readString(String id) {
        return prefs.getString(id);
    }

    public static String readString(String id, String defaultValue) {
        return prefs.getString(id, defaultValue);
    }

    public static int readInt(String id) {
        return prefs.getInteger(id);
    }

    public static int readInt(String id, int defaultValue) {
        return prefs.getInteger(id, defaultValue);
    }

    public static float readFloat(String id) {
        return prefs.getFloat(id);
    }

    public static float readFloat(String id, float defaultValue) {
        return prefs.getFloat(id, defaultValue);
    }

    public static boolean readBool(String id) {
        return prefs.getBoolean(id);
    }

    public static boolean readBool(String id, boolean defaultValue) {
        return prefs.getBoolean(id, defaultValue);
    }

    public static void save() {
        prefs.flush();
    }

    /**
     * Removes every key in the store. CPrefsParam objects keep their cached values until their
     * read() runs again.
     */
    public static void reset() {
        prefs.clear();
        save();
    }


}
