/*
 * Builds one drone's 230 by 150 card: a titled background, the drone image on the left, a row of
 * equipment slots sized to drone.slots, and a single cover slot stacked above them with a faded
 * caption. The constructor fills the slots from the drone's data, and setSize lays the parts out
 * relative to the image.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.Panel2;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class DronePanel extends SpGroup {
	Panel2 bg;
	LazyImage droneImg;
	Label coverLbl;
	ItemsContainer items;
	ItemsContainer covers;

	public DronePanel(Drone drone) {
		addActor(bg = new Panel2(S.getDroneName(drone.type)));
		// Image index runs opposite to type: type 1 loads drone2.png, type 2 loads drone1.png.
		addActor(droneImg = new LazyImage("objects/drones/drone" + (3 - drone.type) + ".png"));
		addActor(coverLbl = new Label(S.CP_EQ_DRONE_COVER, UI.LABEL_STYLE_MINOR_MUTED));
		coverLbl.setSize(Item.SIZE, Item.SIZE);
		coverLbl.setAlignment(Align.center);
		coverLbl.getColor().a = 0.5f;
		addActor(items = new ItemsContainer());
		addActor(covers = new ItemsContainer());
		covers.setSpotsAmount(1);
		items.setSpotsAmount(drone.slots);
		// A null array and null entries are skipped, leaving those slots empty; surplus items get
		// extra slots from add.
		if (drone.equip != null) {
			for (Equipment equipment : drone.equip) {
				if (equipment != null) {
					items.add(equipment);
				}
			}
		}
		if (drone.cover != null) {
			covers.add(drone.cover);
		}
		setSize(230, 150);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
		// The 90-wide image centred at x 45 spans 0 to 90, so the slot rows start at its right
		// edge; 130 wide fits two 50 slots plus the 10 gap per row.
		droneImg.setTargetSize(90, 90);
		droneImg.setPosition(45, getHeight() / 2, Align.center);
		items.setSize(130, items.getPrefHeight());
		covers.setSize(130, covers.getPrefHeight());
		items.setPosition(droneImg.getX(Align.right), 0, Align.bottomLeft);
		covers.setPosition(items.getX(Align.left), items.getY(Align.top), Align.bottomLeft);
		// The caption is placed over the cover slot but was added before it, so the slot draws on
		// top.
		coverLbl.setPosition(covers.getX(Align.left), covers.getY(Align.top), Align.topLeft);
	}

	public void setItemsListener(ItemsContainer.ItemListener itemsListener) {
		items.setItemListener(itemsListener);
	}
}
