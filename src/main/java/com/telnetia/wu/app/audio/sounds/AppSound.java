/*
 * Wraps a SoundConfigured for playback. The constructor copies the config's volume, pitch and pan
 * into fields, the setters change only those copies, and play reads them at call time, so a change
 * takes effect on the next play.
 */
package com.telnetia.wu.app.audio.sounds;

import com.telnetia.wu.app.App;
import com.telnetia.wu.app.audio.sounds.prototype.IAppSound;
import com.telnetia.wu.app.config.UserPrefs;

/**
 * Playable sound over a configured one. It starts with the config's volume, pitch and pan, and
 * its setters change only this instance, not the shared config.
 */
class AppSound implements IAppSound {

	private final SoundConfigured sound;
	private float volume;
	private float pitch;
	private float pan;

	AppSound(SoundConfigured sound) {
		this.sound = sound;
		this.volume = sound.getVolume();
		this.pitch = sound.getPitch();
		this.pan = sound.getPan();
	}

	/**
	 * Silent while sounds are off. The volume is scaled by the master and sounds preferences, as
	 * in AppSounds.
	 */
	@Override
	public void play() {
		if (!UserPrefs.SOUNDS.get()) {
			return;
		}
		// The played volume is this instance's volume times the global sounds volume, so 0.5 times
		// 0.8 plays at 0.4; pitch and pan pass through unchanged.
		sound.getPrimitive().play(volume * App.sounds.getVolume(), pitch, pan);
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public float getPitch() {
		return pitch;
	}

	@Override
	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public float getPan() {
		return pan;
	}

	@Override
	public void setPan(float pan) {
		this.pan = pan;
	}
}
