/*
 * Wraps one audio file whose Sound is loaded only when first played. play records the requested
 * volume, pitch and pan and asks Assets to load the file once. update polls Assets every frame,
 * and when the file is ready setup fetches the Sound and replays the recorded request. Several
 * plays made before loading finishes collapse into one playback with the last parameters.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyLoadingObject;
import com.telnetia.wu.util.Updatable;

class SoundPrimitive implements Updatable, LazyLoadingObject, Disposable {

	private final FileHandle file;
	private Sound rawSound;
	private final String soundId;
	private boolean playWhenLoaded;
	private float volume;
	private float pitch;
	private float pan;
	/**
	 * Set on Android so that setup skips the first update in which the asset reports ready, and
	 * takes the Sound on the following one.
	 */
	private boolean waitingForNextFrame;
	/**
	 * Ensures Assets.loadSound is requested only once, however many plays arrive before the load
	 * completes.
	 */
	private boolean pulledToLoad;

	SoundPrimitive(FileHandle file, String soundId) {
		this.file = file;
		this.soundId = soundId;
		if (App.isAndroid()) {
			waitingForNextFrame = true;
		}
	}

	public String getSoundId() {
		return soundId;
	}

	private void play() {
		play(volume, pitch, pan);
	}

	void play(float volume, float pitch, float pan) {
		// Stored before the loaded check so that setup can replay this request once the Sound
		// arrives.
		playWhenLoaded = true;
		this.volume = volume;
		this.pitch = pitch;
		this.pan = pan;
		if (!isLoaded()) {
			load();
			return;
		}
		rawSound.play(volume, pitch, pan);
	}

	private void load() {
		if (pulledToLoad) {
			return;
		}
		pulledToLoad = true;
		Assets.loadSound(file.path());
	}

	@Override
	public void update(float delta) {
		checkReadiness();
	}

	@Override
	public void checkReadiness() {
		if (isLoaded()) {
			return;
		}
		if (Assets.isLoadedS(file.path())) {
			setup();
		}
	}

	@Override
	public void setup() {
		if (waitingForNextFrame) {
			waitingForNextFrame = false;
			return;
		}
		rawSound = Assets.getSound(file.path());
		// Re-enters play with the stored values; since rawSound is now set, the sound plays
		// directly.
		if (playWhenLoaded) play();
	}

	@Override
	public boolean isLoaded() {
		return rawSound != null;
	}

	@Override
	public void dispose() {
		// A primitive that was never loaded holds no Sound to release.
		if(rawSound != null) {
			rawSound.dispose();
		}
	}

	public String getName() {
		return getSoundId();
	}
}
