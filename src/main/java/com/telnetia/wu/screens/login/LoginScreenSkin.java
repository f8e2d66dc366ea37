/*
 * Builds the skin the login forms use without any image files. One white texture is registered as
 * "white", and every background, cursor, selection and check-box image is a tinted copy of it with
 * its own minimum size. The text-field and check-box styles are both registered as "default".
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.telnetia.wu.assets.AFonts;

/**
 * Default text-field and check-box styles of the sign-in and sign-up forms. Every drawable is one
 * white pixel tinted and given a minimum size.
 */
public class LoginScreenSkin extends Skin {

	public LoginScreenSkin() {
		// A single pixel suffices, because every drawable stretches it and colours it through a
		// tint.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		// The skin owns the texture and disposes it with itself.
		add("white", new Texture(pixmap));
		pixmap.dispose();

		// Skin lookups are keyed by type as well as name, so this style and the check-box style
		// can both be called "default".
		TextField.TextFieldStyle field = new TextField.TextFieldStyle();
		field.font = AFonts.get("osans16.ttf");
		field.fontColor = Color.WHITE;
		field.messageFontColor = Color.GRAY;
		// Translucent dark box, 30 high, with 8 px of room left and right of the text.
		field.background = tinted(new Color(0, 0, 0, 0.5f), 0, 30);
		field.background.setLeftWidth(8);
		field.background.setRightWidth(8);
		// A white bar 1 px wide with no minimum height.
		field.cursor = tinted(Color.WHITE, 1, 0);
		// Translucent blue laid under selected text.
		field.selection = tinted(new Color(0.3f, 0.5f, 1, 0.5f), 0, 0);
		add("default", field);

		// The sign-in form replaces the font; the box is grey when off and green when on.
		CheckBox.CheckBoxStyle check = new CheckBox.CheckBoxStyle();
		check.font = AFonts.get("roboto14.ttf");
		check.fontColor = Color.WHITE;
		check.checkboxOff = tinted(Color.GRAY, 16, 16);
		check.checkboxOn = tinted(Color.GREEN, 16, 16);
		add("default", check);
	}

	private Drawable tinted(Color color, float minWidth, float minHeight) {
		// newDrawable returns a new tinted drawable on every call, so changing the minimum sizes
		// or padding of one, as the field background does, leaves the others alone.
		Drawable drawable = newDrawable("white", color);
		drawable.setMinWidth(minWidth);
		drawable.setMinHeight(minHeight);
		return drawable;
	}
}
