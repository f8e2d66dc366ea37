/*
 * A controls page with two attack-option checkboxes and a hotkeys panel holding one HotkeyBox per
 * Hotkeys value. Each box overrides onKeyCodeChange so that assigning a key clears it from every
 * other box, keeping each key on at most one action.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

import java.util.ArrayList;
import java.util.List;

class TabControls extends Tab {
	
	/**
	 * Every hotkey box on the page, scanned when a key is reassigned.
	 */
	List<HotkeyBox> hbs = new ArrayList<>();
	
	TabControls(ControlPanel cPanel) {
		super(cPanel, Tab.CONTROLS);
		
		PanelVertical model = new PanelVertical(S.OPTIONS);
		addPanel(model);
		model.addControl(new PrefCheckBox(UserPrefs.DBL_CLICK_TO_ATTACK, S.DBL_CLICK_TO_ATTACK));
		model.addControl(new PrefCheckBox(UserPrefs.AMMO_CLICK_TO_ATTACK, S.AMMO_CLICK_TO_ATTACK));
		
		addHotkeyFields();
		
	}
	
	private void addHotkeyFields() {
		PanelHorizontal model = new PanelHorizontal(S.HOTKEYS);
		addPanel(model);
		for (Hotkeys h : Hotkeys.values()) {
			HotkeyBox hb = new HotkeyBox(h) {
				@Override
				void onKeyCodeChange(int keyCode) {
					// The new code is applied first, then other boxes holding it are set to -1.
					// Example: if A uses F and B is set to F, A becomes "Not assigned". A reset to
					// the default code clears other boxes the same way.
					super.setKeyCode(keyCode);
					// unbind from others if have the same key
					for (HotkeyBox hb : hbs) {
						if (hb == this) continue;
						if (hb.getHotkey().getKeyCode() == keyCode) {
							hb.setKeyCode(-1);
						}
					}
				}
			};
			hbs.add(hb);
			model.addControl(hb);
		}
	}
	
}
