/*
 * Ordered set of tracks with a cursor that advances cyclically. Each track's completion listener
 * calls next, so playback moves through the list and wraps from the last track to the first.
 * nowPlaysNum starts at -1, so the first getNext picks index 0. update and dispose forward to
 * every track.
 */
package com.telnetia.wu.app.audio.music;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.app.App;
import com.telnetia.wu.util.Updatable;

class PlayList implements Updatable, Disposable {
    private final String name;
    private int nowPlaysNum = -1;
    private Track nowPlays;
    private Array<Track> tracks;

    PlayList(String name, Array<Track> tracks) {
        this.name = name;
        this.tracks = tracks;
        for (Track track : tracks) {
            // Advances to the next track when one ends; Track turns looping off so that completion
            // can occur.
            track.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    App.log("ONCOMPEAE");
                    PlayList.this.next();
                }
            });
        }
    }

    @Override
    public void update(float delta) {
        // Every track is updated so each can finish lazy loading, not only the current one.
        for (Track track : tracks) {
            track.update(delta);
        }
    }

    void play() {
        App.log("Play playlist");
        // On the first play, next picks a track and then calls play again with nowPlays set.
        if (nowPlays == null) {
            next();
        } else {
            nowPlays.play();
        }
    }

    void stop() {
        if (nowPlays != null) {
            nowPlays.stop();
        }
    }

    void pause() {
        if (nowPlays != null) {
            nowPlays.pause();
        }
    }

    void next() {
        // The current track is stopped first so two tracks never play at once.
        if (nowPlays != null) {
            nowPlays.stop();
        }
        nowPlays = getNext();
        play();
    }

    void setVolume(float volume) {
        // Other tracks get their volume when Track.play resets it.
        if (nowPlays != null) {
            nowPlays.setVolume(volume);
        }
    }

    private Track getNext() {
        // With 3 tracks the index goes -1→0, 0→1, 1→2, then 2→3 wraps to 0; an empty list makes
        // get(0) throw.
        if (++nowPlaysNum >= tracks.size) {
            nowPlaysNum = 0;
        }
        return tracks.get(nowPlaysNum);
    }

    public String getName() {
        return name;
    }

    @Override
    public void dispose() {
        for (Track track : tracks) {
            track.dispose();
        }
    }
}
