/*
 * Placeholder for an empty drone list: a 0.7-alpha drone image filling the view and a wrapped,
 * centred help caption near its bottom. It starts hidden and is shown by the drone tab.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

class NoDronesView extends SpGroup {
	private LazyImage img;
	private Label lbl;

	NoDronesView() {
		setVisible(false);
		img = new LazyImage("objects/drones/drone1.png");
		img.getColor().a = 0.7f;
		addActor(img);
		lbl = new Label(S.NO_DRONES_HELP, UI.LABEL_STYLE_MINOR_MUTED);
		addActor(lbl);
		lbl.setWrap(true);
		lbl.getStyle().font.setUseIntegerPositions(true);
		lbl.setAlignment(Align.center);
		setSize(400, 400);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		img.setSize(getWidth(), getHeight());
		lbl.setWidth(getWidth() - 20);
		// The caption's bottom centre sits at y 50, with 10 px margins on each side.
		lbl.setPosition(getWidth() / 2, 50, Align.bottom);
	}
}
