/*
 * Turns each .wav or .mp3 file in the shared index into an unloaded SoundPrimitive keyed by its
 * path without the extension. It forwards the per-frame update to all of them so their lazy loads
 * complete, and SoundsIndex wraps each primitive into a configured sound.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.files.FileHandle;
import com.telnetia.wu.app.App;
import com.telnetia.wu.util.Updatable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LibraryPrimitives implements Updatable {

	/**
	 * Both formats share one id space, so "ui/click.wav" and "ui/click.mp3" collide on the id
	 * "ui/click".
	 */
	private static final String[] ALLOWED_EXTENSIONS = {"wav", "mp3"};

	private Map<String, SoundPrimitive> primitivesById = new HashMap<>();
	private List<SoundPrimitive> primitives = new ArrayList<>();

	LibraryPrimitives(SoundFilesIndex filesIndex) {
		assignRawFiles(filesIndex.getPathsAndHandles());
	}

	private void assignRawFiles(Map<String, FileHandle> rawFiles) {
		for (Map.Entry<String, FileHandle> entry : rawFiles.entrySet()) {
			String path = entry.getKey();
			FileHandle handle = entry.getValue();

			if (!isExtensionAllowed(handle.extension())) {
				continue;
			}

			addPrimitive(path, handle);
		}
	}

	private void addPrimitive(String path, FileHandle handle) {
		String id = path.substring(0, path.lastIndexOf("."));
		// On a collision the first file iterated wins and the other is only logged. No audio is
		// loaded here; construction only builds the index.
		if (primitivesById.containsKey(id)) {
			App.logPublicError("Sound file is already in index: " + handle.path());
			return;
		}
		SoundPrimitive sound = new SoundPrimitive(handle, id);
		primitivesById.put(id, sound);
		primitives.add(sound);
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
	 * Live list, iterated by SoundsIndex once while it builds its index.
	 */
	List<SoundPrimitive> getAll() {
		return primitives;
	}

	@Override
	public void update(float delta) {
		// Every primitive is polled each frame, including loaded ones, which return at once from
		// checkReadiness.
		for (SoundPrimitive sound : primitives) {
			sound.update(delta);
		}
	}
}
