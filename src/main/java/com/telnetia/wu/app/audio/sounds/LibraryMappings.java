/*
 * Loads .map files from the shared files index into SoundMapping tables keyed by path without the
 * extension. It answers lookups from a map id and an entry name to a sound id, which AppSounds
 * uses to turn game-side names into catalogue ids.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.files.FileHandle;
import com.telnetia.wu.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class LibraryMappings {

	private static final String[] ALLOWED_EXTENSIONS = {"map"};

	private Map<String, SoundMapping> mapsById = new HashMap<>();
	private List<SoundMapping> maps = new ArrayList<>();

	LibraryMappings(SoundFilesIndex filesIndex) {
		assignRawFiles(filesIndex.getPathsAndHandles());
	}

	/**
	 * The first parameter is a map id. For example, getSoundId("weapons", "laser") reads the entry
	 * "laser" of weapons.map, or that map's default entry.
	 */
	String getSoundId(String soundId, String name) {
		SoundMapping m = mapsById.get(soundId);
		if (m != null) {
			return m.getSoundId(name);
		}
		return null;
	}

	private void assignRawFiles(Map<String, FileHandle> rawFiles) {
		for (Map.Entry<String, FileHandle> entry : rawFiles.entrySet()) {
			String path = entry.getKey();
			FileHandle handle = entry.getValue();

			if (!isExtensionAllowed(handle.extension())) {
				continue;
			}

			addMapping(path, handle);
		}
	}

	private void addMapping(String path, FileHandle handle) {
		// Uses the same id rule as the other libraries: "weapons.map" yields "weapons".
		String id = path.substring(0, path.lastIndexOf("."));
		if (mapsById.containsKey(path)) {
			App.logPublicError("Config file is already in index: " + handle.path());
			return;
		}
		try {
			// Parse errors are caught below, so one bad file does not stop the remaining files
			// from loading.
			SoundMapping sound = new SoundMapping(id, handle);
			mapsById.put(id, sound);
			maps.add(sound);
			App.log("Sound map added. Id: " + id);
		} catch (JSONException e) {
			e.printStackTrace();
			App.logPublicError(e);
		}
	}

	private boolean isExtensionAllowed(String extension) {
		for (String allowedExtension : ALLOWED_EXTENSIONS) {
			if (allowedExtension.equals(extension)) {
				return true;
			}
		}
		return false;
	}
}
