/*
 * Music that stands in for an audio asset until it is loaded. Before then, each call goes to a
 * MusicTemplate that only records play state, volume, pan, looping, position and the completion
 * listener. The first play asks App.assets to load the asset. update calls checkReadiness, which
 * polls until the asset is available; setup then swaps in the real Music, copies the recorded
 * settings, resumes it if it was marked playing, and notifies loadEndListener. update must
 * therefore keep running after play for the swap to happen.
 */
package com.telnetia.wu.app.audio.music;

import com.badlogic.gdx.audio.Music;
import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyLoadingObject;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.util.Updatable;

public class LazyMusic implements LazyLoadingObject, Music, Updatable {
    private Music music;
    private String musicId;
    private boolean loadingStarted;
    private boolean musicLoaded;
    private LoadEndListener loadEndListener;

    public LazyMusic(String musicId) {
        this.musicId = musicId;
        music = new MusicTemplate();
    }

    @Override
    public void update(float delta) {
        checkReadiness();
    }

    private void load() {
        // Ensures only one load request, however often play is called.
        if (loadingStarted) return;
        loadingStarted = true;
        // If the asset is already loaded, no request is made and the next checkReadiness runs
        // setup.
        if (!App.assets.isLoadedS(musicId)) {
            App.assets.loadMusic(musicId);
        }
    }

    @Override
    public void checkReadiness() {
        if (!isLoaded()) {
            // Setup also runs when some other owner loaded the same asset, even if this object
            // never started a load.
            if (App.assets.isLoadedS(musicId)) setup();
        }
    }

    @Override
    public void setup() {
        App.log("MUSIC SETUP");
        Music music = Assets.getMusic(musicId);

        // Before setup, this.music holds the template from the constructor, so the casts read its
        // recorded pan and listener.
        if (this.music != null) {
            music.setPan(((MusicTemplate) this.music).getPan(), this.music.getVolume());
            music.setVolume(this.music.getVolume());
            music.setLooping(this.music.isLooping());
            // The template's position changes only through setPosition and does not advance over
            // time.
            music.setPosition(this.music.getPosition());
            music.setOnCompletionListener(((MusicTemplate) this.music).getOnCompletionListener());
            // Resumes only if the template is still marked playing, so a stop or pause issued
            // during loading prevents playback.
            if (this.music.isPlaying()) {
                App.log("MUSIC PLAY");
                music.play();
            }
        }

        this.music = music;
        // Marked loaded before the listener runs, so the listener sees isLoaded return true.
        musicLoaded = true;
        if (loadEndListener != null) {
            loadEndListener.loadEnd();
        }
    }

    @Override
    public boolean isLoaded() {
        return musicLoaded;
    }

    public void setLoadEndListener(LoadEndListener loadEndListener) {
        this.loadEndListener = loadEndListener;
    }

    @Override
    public void play() {
        // The first play starts loading, and the template records the play request for setup to
        // honour.
        if (!musicLoaded) load();
        music.play();
    }

    @Override
    public void pause() {
        music.pause();
    }

    @Override
    public void stop() {
        music.stop();
    }

    @Override
    public boolean isPlaying() {
        return music.isPlaying();
    }

    @Override
    public void setLooping(boolean isLooping) {
        music.setLooping(isLooping);
    }

    @Override
    public boolean isLooping() {
        return music.isLooping();
    }

    @Override
    public void setVolume(float volume) {
        music.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return music.getVolume();
    }

    @Override
    public void setPan(float pan, float volume) {
        music.setPan(pan, volume);
    }

    @Override
    public void setPosition(float position) {
        music.setPosition(position);
    }

    @Override
    public float getPosition() {
        return music.getPosition();
    }

    @Override
    public void dispose() {
        music.dispose();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        music.setOnCompletionListener(listener);
    }
}
