/*
 * Holds a settable graphics quality level that starts at HIGH.
 */
package com.telnetia.wu.util;

public class GraphicsQuality {

    private Level qualityLevel = Level.HIGH;

    public void setQualityLevel(Level qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public enum Level {
        HIGH,
        MEDIUM,
        LOW
    }

}
