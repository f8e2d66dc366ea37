/*
 * An audio page with three panels: master volume, sounds (toggle and volume) and music (toggle and
 * volume). Each control is bound to its UserPrefs entry.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

public class TabAudio extends Tab {
	
	TabAudio(ControlPanel cPanel) {
		super(cPanel, Tab.AUDIO);
		PanelVertical model = new PanelVertical("General");
		// Each panel is added to the page before its controls, so its inner group has a width when
		// addControl reads it.
		addPanel(model);
		// A 0..1 range with 0.01 steps makes the slider's percentage read 0% to 100% in whole
		// steps.
		model.addControl(new PrefSlider(UserPrefs.MASTER_VOLUME, "Master Volume", 0f, 1f, 0.01f));
		model = new PanelVertical(S.SOUNDS);
		addPanel(model);
		model.addControl(new PrefCheckBox(UserPrefs.SOUNDS, S.ENABLE_SOUNDS));
		model.addControl(new PrefSlider(UserPrefs.SOUNDS_VOLUME, "Sounds Volume", 0f, 1f, 0.01f));
		model = new PanelVertical(S.MUSIC);
		addPanel(model);
		model.addControl(new PrefCheckBox(UserPrefs.MUSIC, S.ENABLE_MUSIC));
		model.addControl(new PrefSlider(UserPrefs.MUSIC_VOLUME, "Music Volume", 0f, 1f, 0.01f));
	}
}
