/*
 * A titled panel that lays its controls out in a wrapping HorizontalGroup, so they flow into rows
 * of `columns` equal-width cells. Each added control regrows the panel to the group's preferred
 * height. setWidth recomputes every child's width from the inner width, and setSize keeps the
 * group anchored at the panel's inner bottom-left corner.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.Panel2;

class PanelHorizontal extends Panel2 implements Control {
	
	HorizontalGroup els;
	int columns;
	int pad;
	int space;
	
	PanelHorizontal(String title) {
		super(title);
		columns = 2;
		pad = 15;
		space = 5;
		addActor(els = new HorizontalGroup());
		els.wrap(true);
		els.align(Align.topLeft);
		els.space(space);
		els.wrapSpace(space);
		els.pad(pad);
	}
	
	public void addControl(Actor option) {
		els.addActor(option);
		// rowTop aligns the controls in each wrapped row to the row's top, so rows whose controls
		// differ in height line up.
		els.rowTop();
		setSizeByInner(els.getWidth(), els.getPrefHeight());
	}
	@Override
	public void setSizeByInner(float width, float height) {
		els.setSize(width,height);
		super.setSizeByInner(width, height);
	}
	
	@Override
	public void setWidth(float width) {
		float w = width - getPadLeft() - getPadRight();
		els.setWidth(w);
		for(Actor a : els.getChildren()) {
			// Cell width is the inner width minus both pads and one gap, split across the columns,
			// minus 1. Example: w = 400 gives (400 - 30 - 5) / 2 - 1 = 181.5, so two cells fit in
			// one row.
			a.setWidth((w - pad*2 - space) / columns - 1);
		}
		setSizeByInner(w, els.getPrefHeight());
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		els.setPosition(getPadLeft(), getPadBottom(), Align.bottomLeft);
	}
	
}
