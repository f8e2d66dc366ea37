/*
 * Draws one equipment slot: a background image scaled past the slot edges and, once setEquipment
 * is called, an icon picked from the equipment's type and subtype. isEmpty and getEquip report
 * what was assigned.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class EquipItemView extends SpGroup {
	Equipment equip;
	public static int SIZE = 50;
	protected LazyImage bg;
	protected LazyImage img;
	Color hoverColor = Color.valueOf("00b4ff");
	Color activeColor = Color.valueOf("ff9000");

	public EquipItemView() {
		addActor(bg = new LazyImage("ui/equip/item_bg.png"));
		bg.setFadeIn(false);
		setSize(SIZE, SIZE);
	}

	public void setEquipment(Equipment equip) {
		this.equip = equip;
		// icon prefix by equipment type: 1 laser, 3 shield, 2 generator, 4 extension, 5 drone cover
		String imgName = (equip.type == Equipment.LASER) ? "igun" + equip.subtype
				: (equip.type == Equipment.SHIELDGEN) ? "ish" + equip.subtype
				: (equip.type == Equipment.SPEEDGEN) ? "isp" + equip.subtype
				: (equip.type == Equipment.EXTENSION) ? "ext" + equip.subtype
				: (equip.type == Equipment.DRONE_COVER) ? "drcover" + equip.subtype : "isp1";
		// For example a LASER of subtype 2 loads ui/equip/igun2.png; an unlisted type falls back
		// to isp1.
		img = new LazyImage("ui/equip/" + imgName + ".png");
		img.setFadeIn(false);
		addActor(img);
		setSize(getWidth(), getHeight());
	}

	public boolean isEmpty() {
		return equip == null;
	}

	public Equipment getEquip() {
		return equip;
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// At size 50 the background is 60 wide, overhanging 5 on each side, while the icon is 45
		// wide and inset 2.5.
		bg.setSize(getWidth() * 1.2f, getHeight() * 1.2f);
		bg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// No icon exists until setEquipment runs.
		if (img != null) {
			img.setSize(getWidth() * 0.9f, getHeight() * 0.9f);
			img.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		}
	}
}
