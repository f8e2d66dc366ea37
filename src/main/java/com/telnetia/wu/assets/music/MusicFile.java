/*
 * Music index entry that takes per-file options from config; a missing key keeps the current
 * preload flag, and volume defaults to 1.
 */
package com.telnetia.wu.assets.music;

import com.telnetia.wu.assets.File;

import org.json.JSONObject;

class MusicFile extends File {

    float volume = 1f;

    @Override
    public void parseOptions(JSONObject options) {
        setPreload(options.optBoolean("preload", isPreload()));
        volume = (float) options.optDouble("volume", volume);
    }
}
