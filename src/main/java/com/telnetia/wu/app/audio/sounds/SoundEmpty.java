/*
 * No-op sound handed out when a requested id or mapping is unknown: playing it does nothing, its
 * setters are ignored and every getter reports 0.
 */
package com.telnetia.wu.app.audio.sounds;

import com.telnetia.wu.app.audio.sounds.prototype.IAppSound;

public class SoundEmpty implements IAppSound {

	@Override
	public void play() {

	}

	@Override
	public float getVolume() {
		return 0;
	}

	@Override
	public void setVolume(float volume) {

	}

	@Override
	public float getPitch() {
		return 0;
	}

	@Override
	public void setPitch(float pitch) {

	}

	@Override
	public float getPan() {
		return 0;
	}

	@Override
	public void setPan(float pan) {

	}
}
