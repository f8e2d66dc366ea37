/*
 * Run mode handed to App, whose isDebug tests for DEBUG.
 */
package com.telnetia.wu.app;

public enum AppState {
    DEBUG,
    RELEASE
}
