/*
 * Wraps a music file as a sound that loads on demand. play queues the load through Assets, and
 * periodic update calls poll until the file is ready, then fetch it and play it if a play was
 * requested. pulledToLoad stops the load request from being queued twice.
 */
package com.telnetia.wu.assets.music;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyLoadingObject;
import com.telnetia.wu.util.Updatable;

public class LazyMusic implements Updatable, LazyLoadingObject, Disposable {

    private MusicFile file;
    private Sound rawSound;
    private boolean playWhenLoaded;
    private boolean pulledToLoad;

    LazyMusic(MusicFile file) {
        this.file = file;
    }

    /**
     * If the sound is loaded, it plays at once at the global volume. Otherwise the flag makes
     * setup play it as soon as loading finishes.
     */
    public void play() {
        this.playWhenLoaded = true;
        if (isLoaded()) {
            rawSound.play(App.sounds.getVolume());
        } else {
            load();
        }
    }

    private void load() {
        if (pulledToLoad) {
            return;
        }
        pulledToLoad = true;
        Assets.loadSound(file.getFilePath());
    }

    @Override
    public void update(float dt) {
        checkReadiness();
    }

    @Override
    public void checkReadiness() {
        // setup runs only once, because rawSound is non-null afterwards.
        if (!isLoaded() && Assets.isLoadedS(file.getFilePath())) {
            setup();
        }
    }

    @Override
    public void setup() {
        rawSound = Assets.getSound(file.getFilePath());
        if (playWhenLoaded) {
            rawSound.play(App.sounds.getVolume());
        }
    }

    @Override
    public boolean isLoaded() {
        return rawSound != null;
    }

    @Override
    public void dispose() {
        if (rawSound != null) {
            rawSound.dispose();
        }
    }

    public String getName() {
        return file.getName();
    }

}
