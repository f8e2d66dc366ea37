/*
 * A 200 by 200 play button built from three stacked images. The outer one is added last, so it
 * draws on top, and it turns 10 degrees per second of frame time.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.objects.LazyImage;

public class PlayButton extends BaseButton {
	LazyImage icon;
	LazyImage inner;
	LazyImage outer;
	float innerMult = 1;
	float iconMult = 1;

	public PlayButton() {
		addActor(icon = new LazyImage("ui/lgscreen/pb_icon.png"));
		addActor(inner = new LazyImage("ui/lgscreen/pb_inner.png"));
		addActor(outer = new LazyImage("ui/lgscreen/pb_outer.png"));
		setSize(200, 200);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		outer.rotateBy(delta * 10);
	}

	/**
	 * Left empty, so hover and press states do not change the look.
	 */
	@Override
	protected void refreshState() {

	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		outer.setTargetSize(getWidth(), getHeight());
		// With both multipliers at 1, all three images get the full button size.
		inner.setTargetSize(getWidth()*innerMult, getHeight()*innerMult);
		icon.setTargetSize(getWidth()*iconMult, getHeight()*iconMult);
	}
}
