/*
 * A label that resizes itself to fit its text each time the text is set, and reports its current
 * width as its preferred width so that layouts keep that size.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telnetia.wu.world.ui.UI;

public class MyLabel extends Label {
	public MyLabel (CharSequence text, Skin skin) {
		super(text, skin);
	}

	public MyLabel (CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public MyLabel () {
		super("", UI.LABEL_STYLE_MAIN);
	}

	public MyLabel (LabelStyle style) {
		super("", style);
	}

	@Override
	public void setText (CharSequence text) {
		super.setText(text);
		// super.getPrefWidth is needed because this class's own getPrefWidth only returns the
		// current width.
		setSize(super.getPrefWidth(), super.getPrefHeight());
	}

	@Override
	public float getPrefWidth () {
		return getWidth();
	}

}
