/*
 * Creates the music index and hands out LazyMusic wrappers by name; an unknown name is only
 * logged, and the wrapper then holds a null file.
 */
package com.telnetia.wu.assets.music;

import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.SpecificAssets;

public class MusicAssets extends SpecificAssets<MusicFile> {

    public MusicAssets() {
        super(new MusicFilesIndex());
    }

    public static LazyMusic loadSound(String name) {
        final MusicFile file = (MusicFile) getInstance().getFile(name);
        if (file == null) App.log("FILE NOT FOUND");
        return new LazyMusic(file);
    }

}
