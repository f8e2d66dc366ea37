/*
 * Wraps a FilesIndex and publishes the latest instance statically. Each construction replaces that
 * instance. The static methods throw NullPointerException if they run before any construction.
 */
package com.telnetia.wu.assets;

public class SpecificAssets<T extends File> {

    private static SpecificAssets instance;

    protected static SpecificAssets getInstance() {
        return instance;
    }

    private FilesIndex<T> filesIndex;

    public SpecificAssets(FilesIndex<T> filesIndex) {
        instance = this;
        this.filesIndex = filesIndex;
    }

    public T getFile(String name) {
        return filesIndex.getFile(name);
    }

    public static String getNameFromMapping(String mappingName, String key) {
        return getInstance().filesIndex.getNameFromMapping(mappingName, key);
    }

    public static void preload() {
        getInstance().filesIndex.preload();
    }

}
