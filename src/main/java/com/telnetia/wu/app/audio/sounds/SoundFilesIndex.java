/*
 * Scans the app's known asset paths once for those under a root folder and records a file handle
 * for each, keyed by the path relative to that root. The three libraries read this map and each
 * keeps only the extensions it handles. Construction time is logged and recorded as a metric.
 */
package com.telnetia.wu.app.audio.sounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telnetia.commons.util.time.TimeCounter;
import com.telnetia.commons.util.time.TimeMetric;
import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.Assets;

import java.util.HashMap;
import java.util.Map;

class SoundFilesIndex {

	private String rootPath;

	private final Map<String, FileHandle> pathsAndHandles = new HashMap<>();

	SoundFilesIndex(String rootPath) {
		this.rootPath = rootPath;
		App.log("+++++++++++++++++++++++");
		TimeMetric.Case timeMetricsCase = TimeMetric.startCase("Sound Files index");
		TimeCounter creatingIndexTime = new TimeCounter(true);
		parseFolder();
		timeMetricsCase.point("Sound Files parsing options");
		App.log("Time to create files index: " + creatingIndexTime);
		App.log("-----------------------");
	}

	private void parseFolder() {
		// Only entries of Assets.assetPathsList are considered, and the prefix test is
		// case-sensitive.
		for (String assetPath : Assets.assetPathsList) {
			if (!assetPath.startsWith(rootPath)) {
				continue;
			}
			FileHandle handle = Gdx.files.internal(assetPath);
			App.log(handle.path());
			// For example, "audio/sounds/ui/click.wav" is stored under "ui/click.wav".
			String path = assetPath.substring(rootPath.length());
			pathsAndHandles.put(path, handle);
			App.log("File id: " + path);
		}
	}

	/**
	 * Live map, read by all three libraries.
	 */
	Map<String, FileHandle> getPathsAndHandles() {
		return pathsAndHandles;
	}
}
