/*
 * Lays out equipment slots in wrapping rows and turns input on them into calls on one
 * ItemListener. setSpotsAmount rebuilds the given number of empty slots, and add fills the first
 * empty one or appends a new slot. A tap calls moveItem, while a long press or right click calls
 * openItemMenu with the slot's stage position; empty slots report nothing. One longPressDetected
 * flag, shared by all slots, stops the tap that ends a long press from also moving the item.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Equipment;

public class ItemsContainer extends HorizontalGroup {
	private int placesAmount = 0;
	private int gap = 10;

	interface ItemListener {
		void moveItem(Equipment item);

		void openItemMenu(Equipment item, Vector2 itmPos);
	}

	private ItemListener listener;
	private boolean longPressDetected;

	ItemsContainer() {
		setSize(500, 500);
		wrap(true);
		align(Align.top | Align.left);
		rowAlign(Align.top | Align.left);
		space(gap);
		wrapSpace(gap);
		padBottom(gap);
	}

	void setSpotsAmount(int placesAmount) {
		// Existing slots and their equipment are dropped before the new empty ones are made.
		clearChildren();
		this.placesAmount = placesAmount;
		for (int i = 0; i < placesAmount; i++) {
			addEmpty();
		}
	}

	private Item addEmpty() {
		final Item item;
		addActor(item = new Item());
		item.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A new press starts clear of an earlier long press released off the slot.
				longPressDetected = false;
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Set by longPress before release, so this click is swallowed once and the flag
				// cleared.
				if (longPressDetected) {
					longPressDetected = false;
				} else {
					moveItem(item);
				}
			}
		});
		item.addListener(new ActorGestureListener() {
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				openItemMenu(item);
				longPressDetected = true;
				return true;
			}
		});
		item.addListener(new ClickListener(Input.Buttons.RIGHT) {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				openItemMenu(item);
			}
		});
		return item;
	}

	public void add(Equipment equipment) {
		for (Actor a : getChildren()) {
			// Every child is an Item, since only addEmpty adds actors here.
			final Item item = (Item) a;
			if (item.isEmpty()) {
				item.setEquipment(equipment);
				return;
			}
		}
		// When all slots are full a new slot is appended, so the count can exceed the
		// setSpotsAmount value.
		addEmpty().setEquipment(equipment);
	}

	private void moveItem(final Item item) {
		if (item.isEmpty()) {
			return;
		}
		if (listener != null) {
			listener.moveItem(item.getEquip());
		}
	}

	private void openItemMenu(final Item item) {
		if (item.isEmpty()) {
			return;
		}
		if (listener != null) {
			listener.openItemMenu(item.getEquip(), item.localToStageCoordinates(new Vector2()));
		}
	}

	void setItemListener(ItemListener itemListener) {
		this.listener = itemListener;
	}

}
