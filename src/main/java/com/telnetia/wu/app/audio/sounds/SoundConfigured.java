/*
 * Pairs a primitive with its playback parameters. The defaults apply until a config overrides
 * them, and copy lets several ids share one primitive with different settings.
 */
package com.telnetia.wu.app.audio.sounds;

class SoundConfigured {

	private boolean preload;
	/**
	 * Neutral defaults: full volume, unchanged pitch, centred pan and no preload.
	 */
	private float volume = 1f;
	private float pitch = 1f;
	private float pan = 0f;
	private final SoundPrimitive primitiveSound;

	SoundConfigured(SoundPrimitive sound) {
		this.primitiveSound = sound;
	}

	/**
	 * Only keys the config defines change, e.g. a config with just "volume": 0.5 leaves pitch at 1
	 * and pan at 0.
	 */
	void mergeWithConfig(SoundConfig config) {
		volume = (float) config.getParam("volume", volume);
		pitch = (float) config.getParam("pitch", pitch);
		pan = (float) config.getParam("pan", pan);
		preload = (boolean) config.getParam("preload", preload);
	}

	SoundPrimitive getPrimitive() {
		return primitiveSound;
	}

	float getVolume() {
		return volume;
	}

	float getPitch() {
		return pitch;
	}

	float getPan() {
		return pan;
	}

	boolean isPreload() {
		return preload;
	}

	/**
	 * The copy shares the same SoundPrimitive, so both variants use one loaded Sound and one
	 * stored set of pending-play values.
	 */
	SoundConfigured copy() {
		SoundConfigured anotherSoundConfigured = new SoundConfigured(this.primitiveSound);
		anotherSoundConfigured.volume = this.volume;
		anotherSoundConfigured.pitch = this.pitch;
		anotherSoundConfigured.pan = this.pan;
		anotherSoundConfigured.preload = this.preload;
		return anotherSoundConfigured;
	}
}
