/*
 * A titled panel made of two nine-patch images side by side. The left piece is sized to hold the
 * title and the right piece fills the rest of the width. The pad fields describe the inner area
 * and are used only by setSizeByInner and the getters.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AssetsUI;
import com.telnetia.wu.world.ui.UI;

public class Panel2 extends SpGroup {

	float padLeft = 12, padRight = 12, padTop = 40, padBottom = 10;

	Image left, right;
	Label label;

	public Panel2 (String title) {
		addActor(left = new Image(new NinePatch(AssetsUI.getElement("panel_2_left"), 16, 34, 45, 17)));
		addActor(right = new Image(new NinePatch(AssetsUI.getElement("panel_2_right"), 20, 65, 40, 20)));
		addActor(label = new Label(title, UI.LABEL_STYLE_MAIN));
	}

	public Panel2 (String title, float width, float height) {
		this(title);
		setSize(width, height);
	}

	@Override
	public void setSize (float width, float height) {
		super.setSize(width, height);
		// Example: a title 100 wide makes the left piece 156 wide, and in a panel 400 wide the
		// right piece is 244 wide, starting at x 156.
		float leftWidth = label.getPrefWidth() + 56;
		left.setSize(leftWidth, getHeight());
		right.setSize(getWidth() - leftWidth, getHeight());
		right.setX(leftWidth);
		label.setPosition(18, getHeight()-4, Align.left|Align.top);
	}

	public void setSizeByInner(float width, float height){
		// Adds the paddings: an inner area of 300 by 200 gives a panel of 324 by 250.
		setSize(width + padLeft + padRight, height + padTop + padBottom);
	}

	public float getPadLeft(){
		return padLeft;
	}

	public float getPadRight(){
		return padRight;
	}

	public float getPadBottom(){
		return padBottom;
	}
}
