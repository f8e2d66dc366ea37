/*
 * Holds one track's file name as read from the music config.
 */
package com.telnetia.wu.app.audio.music;

class TrackData {
    private String filename, ext;

    TrackData(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public String getExt() {
        return ext;
    }
}
