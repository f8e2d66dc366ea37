/*
 * A titled panel that stacks controls in a left-aligned VerticalGroup with 5px spacing and 15px
 * padding. Each added control regrows the panel to the group's preferred height, and setSize keeps
 * the group anchored at the panel's inner bottom-left corner.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.Panel2;

class PanelVertical extends Panel2 implements Control {
	
	VerticalGroup els;
	
	PanelVertical(String title) {
		super(title);
		addActor(els = new VerticalGroup());
		els.align(Align.topLeft);
		els.space(5);
		els.pad(15);
		els.columnLeft();
	}
	
	public void addControl(Actor option) {
		els.addActor(option);
		// Uses the group's current width, which is only set once the panel has been given a width,
		// so panels are added to a page before their controls.
		setSizeByInner(els.getWidth(), els.getPrefHeight());
	}
	@Override
	public void setSizeByInner(float width, float height) {
		els.setSize(width,height);
		super.setSizeByInner(width, height);
	}
	
	@Override
	public void setWidth(float width) {
		// setSize runs first so that getWidth already returns the new width when the inner width
		// is derived from it.
		setSize(width, getHeight());
		els.setWidth(getWidth() - getPadLeft() - getPadRight());
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		els.setPosition(getPadLeft(), getPadBottom(), Align.bottomLeft);
	}
}
