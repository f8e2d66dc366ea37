/*
 * A CheckBox skinned from uiskin.json, with 20px between box and text and 10px padding all round.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.telnetia.wu.assets.Assets;

public class SCheckBox extends CheckBox {
	public SCheckBox(final String text) {
		super(text, Assets.getSkin("uiskin.json"));
		getLabelCell().padLeft(20);
		pad(10);
	}
}
