/*
 * Android entry point that starts GameClient through the libGDX Android backend, with multisample
 * antialiasing turned off by setting numSamples to 0.
 */
package com.telnetia.wu.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telnetia.wu.GameClient;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 0;
		initialize(new GameClient(), config);
	}
}
