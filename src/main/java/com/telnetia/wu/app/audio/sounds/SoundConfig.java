/*
 * Holds one parsed .cfg file: the id of the sound it derives from, plus whichever optional
 * parameters the JSON sets. SoundConfigured.mergeWithConfig reads these parameters and keeps its
 * own values for any keys that are absent.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SoundConfig {

	/**
	 * Id of the primitive or other config this one builds on. The "source" key is required, since
	 * getString throws JSONException when it is absent.
	 */
	private String sourceSoundId = "";
	private final String soundId;
	/**
	 * Holds only the keys present in the file: Float values for volume, pitch and pan, and a
	 * Boolean for preload, which match the casts in mergeWithConfig.
	 */
	private final Map<String, Object> params = new HashMap<>();

	SoundConfig(String id, FileHandle fileHandle) throws JSONException {
		soundId = id;
		parseFromJson(fileHandle);
	}

	private void parseFromJson(FileHandle fileHandle) throws JSONException {
		JSONObject json = new JSONObject(fileHandle.readString());
		sourceSoundId = json.getString("source");
		putFloatIfExist(json, "volume");
		putFloatIfExist(json, "pitch");
		putFloatIfExist(json, "pan");
		putBoolIfExist(json, "preload");
	}

	private void putFloatIfExist(JSONObject json, String key) throws JSONException {
		if (json.has(key)) {
			// JSON numbers are read as double and narrowed to float.
			params.put(key, (float) json.getDouble(key));
		}
	}

	private void putBoolIfExist(JSONObject json, String key) throws JSONException {
		if (json.has(key)) {
			params.put(key, json.getBoolean(key));
		}
	}

	String getSourceSoundId() {
		return sourceSoundId;
	}

	String getSoundId() {
		return soundId;
	}

	Object getParam(String param, Object defValue) {
		if (params.containsKey(param)) {
			return params.get(param);
		}
		return defValue;
	}
}
