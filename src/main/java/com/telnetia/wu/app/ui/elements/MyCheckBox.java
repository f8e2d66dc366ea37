/*
 * A check box built as a text button, with the label on the left and a state image on the right.
 * On each draw it picks that image from the check box style, then lets the button draw.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class MyCheckBox extends TextButton {
	private CheckBox.CheckBoxStyle style;
	private Image image;
	private Cell imageCell;

	public MyCheckBox (String text, Skin skin) {
		this(text, skin.get(CheckBox.CheckBoxStyle.class));
	}

	public MyCheckBox (String text, Skin skin, String styleName) {
		this(text, skin.get(styleName, CheckBox.CheckBoxStyle.class));
	}

	/**
	 * Clears the button's table and rebuilds it: the label cell gets 10 pixels of right spacing,
	 * then comes the image cell, so the box sits to the right of the text. The widget then takes
	 * its preferred size.
	 */
	public MyCheckBox (String text, CheckBox.CheckBoxStyle style) {
		super(text, style);
		this.clearChildren();
		Label label = this.getLabel();
		this.add(label).spaceRight(10f);
		this.image = new Image(style.checkboxOff, Scaling.none);
		this.imageCell = this.add(this.image);
		label.setAlignment(Align.right);
		this.setSize(this.getPrefWidth(), this.getPrefHeight());
	}

	@Override
	public void setStyle (Button.ButtonStyle style) {
		if (!(style instanceof CheckBox.CheckBoxStyle)) throw new IllegalArgumentException("style must be a CheckBoxStyle.");
		super.setStyle(style);
		// The TextButton constructor passes its style through this method, and this field has no
		// initializer, so the value set while the superclass is built stays in place for draw to
		// read.
		this.style = (CheckBox.CheckBoxStyle)style;
	}

	@Override
	public CheckBox.CheckBoxStyle getStyle () {
		return this.style;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// Example: a disabled, checked box with no checkboxOnDisabled falls to
		// checkboxOffDisabled, and if that is null too, the enabled branch below picks checkboxOn.
		Drawable image = null;
		if (this.isDisabled()) {
			if (this.isChecked() && this.style.checkboxOnDisabled != null)
				image = this.style.checkboxOnDisabled;
			else
				image = this.style.checkboxOffDisabled;
		}
		// Fall back to the enabled drawables when no disabled drawable is set
		if (image == null) {
			// Checked wins over hover, and the disabled test keeps the hover image off a disabled
			// box that lacks disabled drawables.
			if (this.isChecked() && this.style.checkboxOn != null)
				image = this.style.checkboxOn;
			else if (this.isOver() && this.style.checkboxOver != null && !this.isDisabled())
				image = this.style.checkboxOver;
			else
				image = this.style.checkboxOff;
		}
		// The image is swapped before the button draws, so the frame shows the current state.
		this.image.setDrawable(image);
		super.draw(batch, parentAlpha);
	}

	public Image getImage () {
		return this.image;
	}

	public Cell getImageCell () {
		return this.imageCell;
	}

}
