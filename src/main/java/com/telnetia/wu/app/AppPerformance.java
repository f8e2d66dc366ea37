/*
 * Builds a one-line memory figure from the summed Java and native heap, and integer division drops
 * any leftover bytes.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Gdx;

public class AppPerformance {

    /**
     * Java plus native heap in whole megabytes, e.g. "42 MB".
     */
    public static String getMemoryUsage() {
        return (Gdx.app.getJavaHeap() + Gdx.app.getNativeHeap()) / (1024 * 1024) + " MB";
    }

}
