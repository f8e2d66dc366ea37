/*
 * A settings row that shows one hotkey's current key, its description and a "click to change"
 * hint, and lets the user rebind it. A click opens a HotkeyDetectAlert. OK applies the detected
 * key code, and Reset applies the hotkey's default. Both go through onKeyCodeChange, which
 * subclasses may override. setKeyCode then stores the code, relabels and relays out the row, and
 * saves all hotkeys.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.HotkeyDetectAlert;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;

public class HotkeyBox extends SpGroup implements Control {
	
	/**
	 * Gap between the bottom of the group and the hint label, the lowest row of the layout.
	 */
	int PAD = 10;
	
	Hotkeys hotkey;
	Label key;
	Label label;
	Label hint;
	
	HotkeyBox(Hotkeys hotkey) {
		this.hotkey = hotkey;
		addActor(key = new Label(getKeyName(hotkey.getKeyCode()), UI.LABEL_STYLE_MAIN_MUTED));
		addActor(label = new Label(hotkey.getDescr(), UI.LABEL_STYLE_MAIN));
		addActor(hint = new Label(S.CLICK_TO_CHANGE, UI.LABEL_STYLE_MINOR_MUTED));
		updateLayout();
		addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				HotkeyDetectAlert alert = new HotkeyDetectAlert("Click on the button you want to assign with this action");
				alert.onOkClick(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// A code of 0 is treated as "nothing detected", so OK then leaves the
						// current binding as it is.
						if (alert.getKeyCode() == 0) return;
						onKeyCodeChange(alert.getKeyCode());
					}
				});
				alert.onResetClick(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						onKeyCodeChange(hotkey.getDefaultKeyCodeKeyCode());
					}
				});
				WorldUI.showAlert(alert);
				
			}
		});
	}
	
	Hotkeys getHotkey() {
		return hotkey;
	}
	
	/**
	 * Hook used by both alert buttons. The base version only applies the code; TabControls
	 * overrides it to clear the same key from other rows.
	 */
	void onKeyCodeChange(int keyCode) {
		setKeyCode(keyCode);
	}
	
	/**
	 * The label is read back from the hotkey after storing. refreshLabelSize must run before
	 * updateLayout, because the layout places the description using the key label's new right
	 * edge.
	 */
	void setKeyCode(int keyCode) {
		hotkey.setKeyCode(keyCode);
		key.setText(getKeyName(hotkey.getKeyCode()));
		UI.refreshLabelSize(key);
		updateLayout();
		Hotkeys.save();
	}
	
	/**
	 * Builds the row bottom-up: the hint sits at y = PAD, the key sits on top of the hint, and the
	 * description is to the right of the key, centred on it. Example: with PAD 10 and a hint 12
	 * high, the key's bottom is at 22. The group then spans to the description's right and top
	 * edges.
	 */
	void updateLayout() {
		hint.setPosition(0, PAD, Align.bottomLeft);
		key.setPosition(0, hint.getY(Align.top), Align.bottomLeft);
		label.setPosition(key.getX(Align.right) + 10, key.getY(Align.center), Align.left);
		setSize(label.getX(Align.right),label.getY(Align.top));
	}
	
	String getKeyName(int keyCode) {
		// -1 marks an unbound hotkey; TabControls sets it when another row takes the same key.
		if (keyCode == -1) {
			return "Not assigned";
		} else {
			return "[ " + Input.Keys.toString(keyCode) + " ]";
		}
	}
	
}
