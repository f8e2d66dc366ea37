/*
 * Desktop entry point: runs GameClient in a 1280x720 window on the LWJGL3 backend, whose
 * constructor runs the application loop.
 */
package com.telnetia.wu.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.telnetia.wu.GameClient;

public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new GameClient(), config);
	}
}
