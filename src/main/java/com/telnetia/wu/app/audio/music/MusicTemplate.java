/*
 * Music implementation that makes no sound and only stores the values passed to it. LazyMusic uses
 * it to hold settings until the real asset exists, then copies them across in setup. pause and
 * stop both just clear the play flag.
 */
package com.telnetia.wu.app.audio.music;

import com.badlogic.gdx.audio.Music;

class MusicTemplate implements Music {
    boolean play, loop;
    float vol, pan, pos;
    OnCompletionListener list;

    @Override
    public void play() {
        play = true;
    }

    @Override
    public void pause() {
        play = false;
    }

    @Override
    public void stop() {
        play = false;
    }

    @Override
    public boolean isPlaying() {
        return play;
    }

    @Override
    public void setLooping(boolean isLooping) {
        loop = isLooping;
    }

    @Override
    public boolean isLooping() {
        return loop;
    }

    @Override
    public void setVolume(float volume) {
        vol = volume;
    }

    @Override
    public float getVolume() {
        return vol;
    }

    @Override
    public void setPan(float pan, float volume) {
        vol = volume;
        this.pan = pan;
    }

    /**
     * Not part of Music; LazyMusic.setup reads it through a cast.
     */
    public float getPan() { return pan;}

    @Override
    public void setPosition(float position) {
        pos = position;
    }

    @Override
    public float getPosition() {
        return pos;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void dispose() {

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        list = listener;
    }

    public OnCompletionListener getOnCompletionListener() {return list;}
}
