/*
 * A 30-by-30 radial progress indicator made of two images that fill it, rotated 180 degrees about
 * its centre.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyRadialImage;

public class LoaderView extends SpGroup {

	LazyRadialImage img, lc_circle;

	public LoaderView() {
		addActor(img = new LazyRadialImage("hud/lc.png"));
		img.setFillParent(true);
		addActor(lc_circle = new LazyRadialImage("hud/lc_circle.png"));
		lc_circle.setFillParent(true);
		
		setSize(30, 30);
		
		// The starting colour is picked at random between red and green until a caller sets one.
		if (Math.random() > 0.5){
			setColor(Color.RED);
		} else {
			setColor(Color.GREEN);
		}
		// The overridden setColor skips super, so the group's own colour stays untouched; this
		// sets the group's alpha to 0.4, which scene2d multiplies into both children when drawing.
		getColor().a = 0.4f;
		setRotation(180);
	}
	
	public void setProgress(float p){
		// p is the fraction done: 0 gives a 360-degree angle and 0.75 gives 90.
		img.setRadialAngle((1-p)*360);
	}
	
	@Override
	public void setColor(Color color) {
		img.setColor(color);
		lc_circle.setColor(color);
		// The circle keeps 0.4 alpha whatever colour is passed.
		lc_circle.getColor().a = 0.4f;
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// The origin is re-centred on every resize so that the 180-degree rotation stays about the
		// centre.
		setOrigin(Align.center);
	}

}
