/*
 * Names the selectable playlists; AppMusic finds a playlist only if the constant's name matches a
 * key in the music config.
 */
package com.telnetia.wu.app.audio.music;

public enum PlayLists {
    LOGIN_SCREEN("loginScreen"),
    WORLD_SCREEN("worldScreen");

    private String name;

    PlayLists(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
