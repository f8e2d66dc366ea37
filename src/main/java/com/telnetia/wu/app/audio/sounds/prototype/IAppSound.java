/*
 * Contract for one sound instance whose pitch, stereo pan and volume can be set and read back
 * before or after it is played.
 */
package com.telnetia.wu.app.audio.sounds.prototype;

public interface IAppSound {
    void play();

    void setPitch(float pitch);

    void setPan(float pan);

    void setVolume(float volume);

    float getVolume();

    float getPitch();

    float getPan();
}
