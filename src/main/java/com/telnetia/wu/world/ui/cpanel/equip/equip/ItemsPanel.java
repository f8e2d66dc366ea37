/*
 * Wraps an ItemsContainer in a titled panel with a scroll pane that scrolls only vertically,
 * forwarding slot counts, equipment and the listener to the container.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.ui.elements.Panel2;

public class ItemsPanel extends SpGroup {
	Panel2 bg;
	ScrollPane scrollPane;
	ItemsContainer items;

	public ItemsPanel(String title, int width, int height) {
		this(title);
		setSize(width, height);
	}

	public ItemsPanel(String title) {
		addActor(bg = new Panel2(title));
		items = new ItemsContainer();
		addActor(scrollPane = new SpScrollPane(items));
		scrollPane.setScrollingDisabled(true, false);
	}

	public void setSpotsAmount(int amount) {
		items.setSpotsAmount(amount);
	}

	public void addEquipment(Equipment equipment) {
		items.add(equipment);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
		// A 496 by 230 panel gives a 476 by 185 pane at (12, 3), leaving 42 above it.
		scrollPane.setSize(getWidth() - 20, getHeight() - 45);
		scrollPane.setPosition(12, 3, Align.bottomLeft);
		items.setWidth(scrollPane.getWidth() - scrollPane.getScrollBarWidth());
		// Width minus the scroll bar, then invalidate, so the slots re-wrap to the new width.
		items.invalidate();
	}

	void setItemsListener(ItemsContainer.ItemListener itemsListener) {
		items.setItemListener(itemsListener);
	}
}
