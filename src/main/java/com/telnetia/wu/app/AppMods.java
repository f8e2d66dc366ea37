/*
 * Tracks whether mods are switched on, starting from the MODS user preference. It builds the mods
 * folder path under the external storage root.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telnetia.wu.app.config.UserPrefs;

public class AppMods {
    private boolean enabled;

    private static final String modsPath = "mods/";

    AppMods() {
        enabled = UserPrefs.MODS.get();
    }

    public void setEnabled(boolean value) {
        if (enabled == value)
            return;
        // Only switching from off to on creates the folder; switching off leaves it on disk.
        if (!enabled) {
            ensureModsFolderCreated();
        }
        enabled = value;
    }


    private void ensureModsFolderCreated() {
        FileHandle modsFolder = Gdx.files.external(getModsFolderPath());
        if (!modsFolder.exists()) {
            modsFolder.mkdirs();
        }
    }

    public String getModsFolderFullPath() {
        return Gdx.files.getExternalStoragePath() + getModsFolderPath();
    }

    public String getModsFolderPath() {
        return "WarUniverse/" + modsPath;
    }
}
