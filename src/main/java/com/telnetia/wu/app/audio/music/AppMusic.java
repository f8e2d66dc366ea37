/*
 * Central music controller, created once as a singleton and reached through getInstance. Its
 * constructor subscribes to the music on/off, master volume and music volume preferences, then
 * loads every playlist from the music config. setPlayList chooses the active list, and play, stop,
 * pause and nextTrack forward to it. update drives all playlists each frame so their tracks can
 * finish lazy loading. Playback volume is the product of the two volume preferences.
 */
package com.telnetia.wu.app.audio.music;

import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.OnChangeListener;
import com.telnetia.wu.app.config.UserPrefs;

import java.util.ArrayList;

public class AppMusic implements IAppMusic {
    /**
     * Created eagerly, so the preference listeners are registered and the config file is read as
     * soon as the class initializes.
     */
    private static AppMusic instance = new AppMusic();

    private ArrayList<PlayList> playLists;
    /**
     * Stays null until setPlayList finds a matching name, so each playback method checks it before
     * forwarding.
     */
    private PlayList actualList;

    private class OnVolumeChangeListener implements OnChangeListener<Float> {
        @Override
        public void onValueChange(Float oldValue, Float newValue) {
            updateVolume();
        }
    }

    private class OnEnabledChangeListener implements OnChangeListener<Boolean> {
        @Override
        public void onValueChange(Boolean oldValue, Boolean newValue) {
            // Turning music on calls play, which reads the preference again; turning it off stops
            // the current list.
            if (newValue) {
                play();
            } else {
                stop();
            }
        }
    }

    private AppMusic() {
        UserPrefs.MUSIC.addOnValueChangeListener(new OnEnabledChangeListener());
        UserPrefs.MASTER_VOLUME.addOnValueChangeListener(new OnVolumeChangeListener());
        UserPrefs.MUSIC_VOLUME.addOnValueChangeListener(new OnVolumeChangeListener());

        playLists = PlayListsDataParser.parse();
    }

    @Override
    public void update(float delta) {
        // Every playlist is updated, not just the active one, so a track whose asset finishes
        // loading gets set up even after a switch.
        for (PlayList pl : playLists) {
            pl.update(delta);
        }
    }

    @Override
    public void play() {
        // With music disabled, play does nothing; nextTrack has the same guard.
        if (!UserPrefs.MUSIC.get()) {return;}
        if (actualList != null) {actualList.play();}
    }

    @Override
    public void stop() {
        if (actualList != null) {actualList.stop();}
    }

    @Override
    public void pause() {
        if (actualList != null) {actualList.pause();}
    }

    @Override
    public void nextTrack() {
        if (!UserPrefs.MUSIC.get()) {return;}
        if (actualList != null) {actualList.next();}
    }

    @Override
    public void setPlayList(PlayLists playListName) {
        if (actualList != null) {
            // Choosing the list that is already active returns here, so its current track is
            // neither stopped nor restarted.
            if (actualList.getName().equals(playListName.getName())) {return;}
            actualList.stop();
        }
        // Null when the name is not in the config; every later call then does nothing.
        actualList = getPlayList(playListName);
        play();
    }

    @Override
    public void dispose() {
        for (PlayList pl : playLists) {pl.dispose();}
    }

    private PlayList getPlayList(PlayLists playListName) {
        for (PlayList pl : playLists) {
            if (pl.getName().equals(playListName.getName())) {return pl;}
        }
        App.log("PlayList not found: " + playListName.getName());
        return null;
    }

    @Override
    public float getVolume() {
        // For example, master 0.5 and music 0.8 give 0.4.
        return UserPrefs.MASTER_VOLUME.get() * UserPrefs.MUSIC_VOLUME.get();
    }

    /**
     * Only the active list gets the new volume; PlayList passes it to its current track alone.
     */
    private void updateVolume() {
        if (actualList != null) {
            actualList.setVolume(getVolume());
        }
    }

    public static IAppMusic getInstance() {
        return instance;
    }
}
