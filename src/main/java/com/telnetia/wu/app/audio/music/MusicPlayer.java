/*
 * Declares a public class with no fields or methods.
 */
package com.telnetia.wu.app.audio.music;

public class MusicPlayer {}
