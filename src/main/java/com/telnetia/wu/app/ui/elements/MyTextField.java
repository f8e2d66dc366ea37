/*
 * A text field whose cursor blinks every half second and whose move to the next field can be
 * switched off. By default it moves on as a normal TextField does.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telnetia.wu.assets.Assets;

public class MyTextField extends TextField {

	private boolean goToNextField = true;

	public MyTextField (String text, TextFieldStyle style) {
		super(text, style);
		setBlinkTime(0.5f);
	}

	public MyTextField () {
		// Uses the default TextFieldStyle of the uiskin.json skin.
		this("", Assets.getSkin("uiskin.json"));
	}

	public MyTextField (String text, Skin skin) {
		this(text, skin.get(TextFieldStyle.class));
	}

	public MyTextField (String text, Skin skin, String styleName) {
		this(text, skin.get(styleName, TextFieldStyle.class));
	}

	public void setGoToNextField (boolean goNext) {
		this.goToNextField = goNext;
	}

	@Override
	public void next (boolean up) {
		// With the flag off the call does nothing, so focus stays on this field.
		if (!this.goToNextField) return;
		super.next(up);
	}
}
