/*
 * Builds the lookup used by AppSounds. Each primitive first becomes a configured sound with
 * default parameters under its own id, and then configs are applied on top. A config with the same
 * id as its source edits that entry in place; any other id gets a copy of the source with the
 * config merged in. Configs may build on other configs, so resolution repeats until a pass makes
 * no progress.
 */
package com.telnetia.wu.app.audio.sounds;

import com.telnetia.wu.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SoundsIndex {

	private Map<String, SoundConfigured> soundsById = new HashMap<>();

	private final LibraryPrimitives primitives;
	private final LibraryConfigs configs;

	SoundsIndex(LibraryPrimitives primitives, LibraryConfigs configs) {
		this.primitives = primitives;
		this.configs = configs;
		buildIndex();
	}

	SoundConfigured get(String id) {
		return soundsById.get(id);
	}

	private void buildIndex() {
		assignPrimitives();
		assignConfigs();
	}

	private void assignPrimitives() {
		for (SoundPrimitive primitive : primitives.getAll()) {
			SoundConfigured soundConfigured = new SoundConfigured(primitive);
			soundsById.put(primitive.getSoundId(), soundConfigured);
		}
	}

	private void assignConfigs() {
		List<SoundConfig> unassigned = new ArrayList<>(configs.getAll());
		boolean somethingHasBeenAdded = false;
		// Each pass resolves every config whose source is already indexed. For example, config "b"
		// sourced from config "a", which is sourced from primitive "click", is skipped if it comes
		// before "a" in the pass that adds "a", and is resolved in the next pass. The loop ends
		// because each productive pass removes at least one entry.
		do {
			somethingHasBeenAdded = false;
			Iterator<SoundConfig> iterator = unassigned.iterator();
			while (iterator.hasNext()) {
				SoundConfig config = iterator.next();

				if (!soundsById.containsKey(config.getSourceSoundId())) {
					continue;
				}
				somethingHasBeenAdded = true;

				iterator.remove();
				SoundConfigured source = soundsById.get(config.getSourceSoundId());

				if (config.getSoundId().equals(config.getSourceSoundId())) {
					source.mergeWithConfig(config);
				} else {
					// The copy takes the source's values at this moment; later in-place merges
					// into the source do not reach it.
					SoundConfigured copy = source.copy();
					copy.mergeWithConfig(config);
					soundsById.put(config.getSoundId(), copy);
				}
			}

		} while (somethingHasBeenAdded);
		// Anything left has a source that never appeared, including configs that only refer to
		// each other in a cycle.
		if (!unassigned.isEmpty()) {
			for (SoundConfig config : unassigned) {
				App.logPublicError("Sound config \"" + config.getSoundId() + "\" is missing source \"" + config.getSourceSoundId() + "\"");
			}
		}
	}
}
