/*
 * Package-private enum naming three player states: stopped, playing, paused.
 */
package com.telnetia.wu.app.audio.music;

enum MusicPlayerState {
    STOP, PLAY, PAUSE
}
