/*
 * Abstract base for the files the assets package indexes. It holds the name, path, parent folder
 * and preload flag, and each subclass reads its own settings from a JSON object through
 * parseOptions.
 */
package com.telnetia.wu.assets;

import org.json.JSONObject;

/**
 * One file found by FilesIndex, named by its file name without extension.
 */
public abstract class File {

    private String name;
    private String filePath;
    private Folder parent;
    private boolean preload;

    /**
     * Applies this file's entry of the options file; keys it does not know are ignored.
     */
    public abstract void parseOptions(JSONObject options);

    public String getName() {
        return name;
    }

    /**
     * Package-private like setFilePath and setParent, so only code in com.telnetia.wu.assets can
     * set them; preload alone is public to write.
     */
    void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    void setParent(Folder parent) {
        this.parent = parent;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
