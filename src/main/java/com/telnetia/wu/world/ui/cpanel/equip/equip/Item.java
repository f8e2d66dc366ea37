/*
 * Clickable slot button wrapping an EquipItemView, tinting the view's background by the button
 * state and forwarding equipment queries to it.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.graphics.Color;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.app.ui.elements.BaseButton;

class Item extends BaseButton {
	Equipment equip;
	private EquipItemView view;
	public static int SIZE = 50;
	Color hoverColor = Color.valueOf("00b4ff");
	Color activeColor = Color.valueOf("ff9000");

	public Item() {
		addActor(view = new EquipItemView());
		setSize(SIZE, SIZE);
	}

	@Override
	protected void refreshState() {
		// Active wins over hover; with neither, the tint resets to white.
		if (active) view.bg.setColor(activeColor);
		else if (hover) view.bg.setColor(hoverColor);
		else view.bg.setColor(Color.WHITE);
	}

	public void setEquipment(Equipment equip) {
		view.setEquipment(equip);
		// Re-sizes so the newly created icon is laid out.
		setSize(getWidth(), getHeight());
	}

	public boolean isEmpty() {
		return view.isEmpty();
	}

	public Equipment getEquip() {
		return view.getEquip();
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		view.setSize(getWidth(), getHeight());
	}

}
