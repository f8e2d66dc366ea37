/*
 * Builds the sound catalogue once, at construction. Files under audio/sounds/ are indexed and
 * split into playable primitives, parameter configs and name mappings, and the configs are
 * resolved onto the primitives to form a lookup of ready sounds. A play request goes from a
 * mapping or an id to that lookup, is scaled by the user's volume settings and, for positional
 * calls, by distance from the ship, and then reaches the primitive, which loads on demand. update
 * must be called every frame so that finished loads are noticed and their pending plays happen.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.math.Vector2;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.audio.sounds.prototype.IAppSound;
import com.telnetia.wu.app.audio.sounds.prototype.IAppSounds;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.Map;

public class AppSounds implements IAppSounds {

	/**
	 * getSoundVolumeByDistance multiplies this by Map.cx to get the distance at which positional
	 * sounds fall silent.
	 */
	public static final int MAX_SOUND_DISTANCE = 3000;
	/**
	 * Horizontal offset from the ship at which the pan factor reaches its limit of -1 or 1.
	 */
	public static final int MAX_PAN_DISTANCE = 500;

	private final LibraryPrimitives primitives;
	private final LibraryMappings mappings;
	private final SoundsIndex soundsIndex;

	/**
	 * Shared no-op sound returned by both create methods when a lookup fails, so callers never
	 * receive null from them.
	 */
	private IAppSound emptySound = new SoundEmpty();

	/**
	 * Scratch vector reused by each positional play call to hold the sound's offset from the ship
	 * without allocating.
	 */
	private final Vector2 distance = new Vector2();

	/**
	 * The files index must exist before the libraries that read it, and the primitives and configs
	 * must exist before SoundsIndex resolves them.
	 */
	public AppSounds() {
		SoundFilesIndex filesIndex = new SoundFilesIndex("audio/sounds/");
		LibraryConfigs configs = new LibraryConfigs(filesIndex);
		this.primitives = new LibraryPrimitives(filesIndex);
		this.mappings = new LibraryMappings(filesIndex);
		this.soundsIndex = new SoundsIndex(primitives, configs);
	}

	@Override
	public IAppSound create(String soundId) {
		SoundConfigured preparedSound = soundsIndex.get(soundId);
		if (preparedSound == null) {
			return emptySound;
		}
		return new AppSound(preparedSound);
	}

	@Override
	public IAppSound create(String map, Object name) {
		// Yields null when no map has that id, or when the map has neither this name nor a default
		// entry.
		String soundId = mappings.getSoundId(map, name.toString());
		if (soundId == null) {
			return emptySound;
		}
		return create(soundId);
	}

	@Override
	public void play(Object map, Object name, Vector2 position) {
		if (isDisabled()) {
			return;
		}
		String soundId = mappings.getSoundId(map.toString(), name.toString());
		if (soundId == null) {
			return;
		}
		play(soundId, position);
	}


	@Override
	public void play(Object map, Object name) {
		if (isDisabled()) {
			return;
		}
		String soundId = mappings.getSoundId(map.toString(), name.toString());
		if (soundId == null) {
			return;
		}
		play(soundId);
	}

	@Override
	public void play(Object name) {
		if (isDisabled()) {
			return;
		}
		// Unlike the positional overloads, this one logs an unknown id before giving up.
		SoundConfigured sound = soundsIndex.get(name.toString());
		if (sound == null) {
			App.log("Sound not found: " + name);
			return;
		}
		play(sound, 1, 1);
	}

	@Override
	public void play(Object name, Vector2 position) {
		if (isDisabled()) {
			return;
		}
		SoundConfigured sound = soundsIndex.get(name.toString());
		if (sound == null) {
			return;
		}
		// With no ship the offset stays zero, which gives full volume and a pan factor of 0.
		distance.set(0, 0);
		if (WorldScreen.ship != null) {
			distance.set(position);
			distance.sub(WorldScreen.ship.getX(), WorldScreen.ship.getY());
		}
		float volumeFactor = getSoundVolumeByDistance(distance.len());

		if (volumeFactor <= 0) {
			return;
		}
		// An offset of x = 250 gives 250 / 500 = 0.5, and x = -900 clamps to -1. The factor only
		// scales the configured pan in the private play, so a sound whose configured pan is 0
		// stays centred.
		float panFactor = Math.max(Math.min(distance.x / MAX_PAN_DISTANCE, 1), -1);
		play(sound, volumeFactor, panFactor);
	}

	private void play(SoundConfigured playingSound, float volumeFactor, float panFactor) {
		// The configured volume is multiplied by the distance factor and by the master and sounds
		// preferences, e.g. 0.8 × 0.25 × 1 × 0.5 = 0.1.
		float volume = playingSound.getVolume() * volumeFactor * getVolume();
		float pitch = playingSound.getPitch();
		float pan = playingSound.getPan() * panFactor;
		playingSound.getPrimitive().play(volume, pitch, pan);
	}

	/**
	 * Quadratic falloff (1 - x)², where x is the distance as a fraction of MAX_SOUND_DISTANCE ×
	 * Map.cx. For example, x = 0.5 gives 0.25, x = 1 gives 0, and anything farther returns 0
	 * early.
	 */
	private static float getSoundVolumeByDistance(float distance) {
		if (distance <= 0) {
			return 1;
		}
		if (distance > MAX_SOUND_DISTANCE * Map.cx) {
			return 0;
		}
		float x = ((distance / MAX_SOUND_DISTANCE / Map.cx));
		return x * x - 2 * x + 1;
	}

	@Override
	public void update(float delta) {
		// Lets each primitive notice that its asynchronous load has finished and play any pending
		// request.
		primitives.update(delta);
	}

	@Override
	public float getVolume() {
		return UserPrefs.MASTER_VOLUME.get() * UserPrefs.SOUNDS_VOLUME.get();
	}

	private boolean isDisabled() {
		return !UserPrefs.SOUNDS.get();
	}
}
