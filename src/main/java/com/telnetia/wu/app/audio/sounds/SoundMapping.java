/*
 * Parses one .map file, a flat JSON object whose values are sound ids, into a name-to-id table
 * with an optional "default" fallback entry.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SoundMapping {

	private static final String DEFAULT_KEY = "default";

	private final String mapId;
	private final Map<String, String> params = new HashMap<>();

	SoundMapping(String id, FileHandle fileHandle) throws JSONException {
		mapId = id;
		parseFromJson(fileHandle);
	}

	private void parseFromJson(FileHandle fileHandle) throws JSONException {
		JSONObject json = new JSONObject(fileHandle.readString());
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Every value is read with getString and stored as a string.
			params.put(key, json.getString(key));
		}
	}

	/**
	 * An exact key wins, then the "default" entry; the result is null only when both are missing.
	 * For example, {"default": "ui/beep"} maps any name to "ui/beep".
	 */
	String getSoundId(String key) {
		if (params.containsKey(key)) {
			return params.get(key);
		}
		if (params.containsKey(DEFAULT_KEY)) {
			return params.get(DEFAULT_KEY);
		}
		return null;
	}
}
