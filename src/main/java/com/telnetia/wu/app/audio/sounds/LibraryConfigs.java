/*
 * Collects the .cfg files from the shared files index and parses each one into a SoundConfig keyed
 * by its path without the extension; SoundsIndex later reads them all through getAll. A file that
 * fails to parse or repeats an id is logged and skipped.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.files.FileHandle;
import com.telnetia.wu.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class LibraryConfigs {

	private static final String[] ALLOWED_EXTENSIONS = {"cfg"};

	private Map<String, SoundConfig> configsById = new HashMap<>();
	private List<SoundConfig> configs = new ArrayList<>();

	LibraryConfigs(SoundFilesIndex filesIndex) {
		assignRawFiles(filesIndex.getPathsAndHandles());
	}

	private void assignRawFiles(Map<String, FileHandle> rawFiles) {
		for (Map.Entry<String, FileHandle> entry : rawFiles.entrySet()) {
			String path = entry.getKey();
			FileHandle handle = entry.getValue();

			if (!isExtensionAllowed(handle.extension())) {
				continue;
			}

			addConfig(path, handle);
		}
	}

	private void addConfig(String path, FileHandle handle) {
		// The id is the path relative to the sound root minus its extension, e.g. "ui/click.cfg"
		// becomes "ui/click". The extension check guarantees the path contains a dot.
		String id = path.substring(0, path.lastIndexOf("."));
		// When ids repeat, the first config seen is kept; which one that is depends on HashMap
		// iteration order.
		if (configsById.containsKey(id)) {
			App.logPublicError("Config file is already in index: " + handle.path());
			return;
		}
		try {
			SoundConfig config = new SoundConfig(id, handle);
			configsById.put(id, config);
			configs.add(config);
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

	/**
	 * Returns the live list rather than a copy; SoundsIndex copies it before consuming entries.
	 */
	List<SoundConfig> getAll() {
		return configs;
	}
}
