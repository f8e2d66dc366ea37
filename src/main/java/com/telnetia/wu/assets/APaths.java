/*
 * Holds a shared path prefix for UI element assets.
 */
package com.telnetia.wu.assets;

public class APaths {

    public static final String UI_ELS = "ui/elements/";
}
