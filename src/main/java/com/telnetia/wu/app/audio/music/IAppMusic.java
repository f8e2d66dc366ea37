/*
 * Contract for the music controller: playback control, playlist selection and combined volume,
 * plus per-frame update and disposal.
 */
package com.telnetia.wu.app.audio.music;

import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.util.Updatable;

public interface IAppMusic extends Disposable, Updatable {

    void play();

    void stop();

    void pause();

    void nextTrack();

    void setPlayList(PlayLists playListName);

    float getVolume();
}
