package com.telnetia.wu.assets;

/**
 * Tree node; the root built by FilesIndex has null name and parent.
 */
public class Folder {

    public String name;
    public Folder parent;

}
