/*
 * Indexes files under audio/music/ as MusicFile entries, with options from config/music.json.
 * preload queues every file flagged preload in the config through Assets.loadMusic. It only
 * requests loading and does not wait for it.
 */
package com.telnetia.wu.assets.music;

import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.assets.FilesIndex;

import java.util.Map;

class MusicFilesIndex extends FilesIndex<MusicFile> {

    MusicFilesIndex() {
        super("audio/music/", "music");
    }

    @Override
    protected MusicFile createFile() {
        return new MusicFile();
    }

    @Override
    protected void preload() {
        for (final Map.Entry<String, MusicFile> entry : resources.entrySet()) {
            final MusicFile file = entry.getValue();
            if (file.isPreload()) {
                App.log("Preloading " + file.getName());
                Assets.loadMusic(file.getFilePath());
            }
        }
    }
}
