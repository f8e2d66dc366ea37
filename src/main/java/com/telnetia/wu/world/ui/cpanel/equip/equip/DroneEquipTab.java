/*
 * Shows the player's drones as a wrapping row of cards in a left-hand scroll pane, with help text
 * below it, and borrows the hangar panel on the right while the tab is shown. setData rebuilds
 * every card from a Drone array and wires its slots and image to the parent's move and menu
 * actions; an empty array swaps in NoDronesView instead. setSize lays everything out, show()
 * adopts the hangar and sets its listener, and hide() detaches it again.
 */
package com.telnetia.wu.world.ui.cpanel.equip.equip;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.equip.EquipCTab;
import com.telnetia.wu.world.ui.cpanel.equip.EquipTab;

public class DroneEquipTab extends EquipTab {

	private final EquipCTab parent;
	ItemsPanel hangarView;
	HorizontalGroup dronesGroup;
	Array<DronePanel> drones = new Array<>();
	ScrollPane scrollPane;
	Label helpLabel;
	NoDronesView noDronesView;
	/**
	 * Width of the left column: the scroll pane, help label and placeholder position derive from
	 * it, and the hangar gets what remains minus 50.
	 */
	private int LEFT_WIDTH = 496;

	public DroneEquipTab(EquipCTab parent, ItemsPanel hangarView) {
		this.parent = parent;
		this.hangarView = hangarView;
		dronesGroup = new HorizontalGroup();
		// Wrapping lets cards flow into further rows once the group width set in setSize is
		// reached.
		dronesGroup.wrap();
		dronesGroup.space(10);
		dronesGroup.padLeft(10);
		addActor(scrollPane = new SpScrollPane(null));
		scrollPane.setFadeScrollBars(false);
		// Puts the horizontal bar at the bottom and the vertical bar on the left side rather than
		// the right.
		scrollPane.setScrollBarPositions(true, false);
		scrollPane.setActor(dronesGroup);
		addActor(helpLabel = new Label(S.DRONES_TAB_HELP, UI.LABEL_STYLE_MINOR));
		helpLabel.setWrap(true);
		addActor(noDronesView = new NoDronesView());
	}

	public void setData(final Drone[] drones) {
		// Both the list and the group are emptied first, so repeated calls replace the cards
		// rather than append to them.
		this.drones.clear();
		dronesGroup.clear();
		if (drones.length > 0) {
			for (final Drone drone : drones) {
				final DronePanel panel = new DronePanel(drone);
				this.drones.add(panel);
				dronesGroup.addActor(panel);
				// Shared by the card's equipment and cover slots; a tap moves the item with flags
				// true, true, while the hangar listener in show() passes false, true.
				ItemsContainer.ItemListener itemListener = new ItemsContainer.ItemListener() {
					@Override
					public void moveItem(Equipment item) {
						parent.moveItem(item, true, true);
					}

					@Override
					public void openItemMenu(Equipment item, Vector2 itmPos) {
						parent.equipMenu.show(item, itmPos, new MenuActionListenerEquip(parent, item));
					}
				};

				// Long press serves touch input and the right-click listener below serves the
				// mouse; both open the drone's menu.
				panel.droneImg.addListener(new ActorGestureListener() {
					@Override
					public boolean longPress(Actor actor, float x, float y) {
						sellDrone(drone, panel.droneImg);
						return true;
					}
				});
				panel.droneImg.addListener(new ClickListener(Input.Buttons.RIGHT) {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sellDrone(drone, panel.droneImg);
					}
				});
				panel.covers.setItemListener(itemListener);
				panel.items.setItemListener(itemListener);
			}
			noDronesView.setVisible(false);
			scrollPane.setVisible(true);
			helpLabel.setVisible(true);
		} else {
			noDronesView.setVisible(true);
			scrollPane.setVisible(false);
			helpLabel.setVisible(false);
		}
		// Re-runs layout at the current size so the new cards and the swapped visibility are
		// placed.
		setSize(getWidth(), getHeight());
	}

	private void sellDrone(Drone drone, Actor droneImg) {
		// The menu opens at the image's bottom-left corner in stage coordinates, with an action
		// that sells the whole drone.
		parent.equipMenu.show(drone, droneImg.localToStageCoordinates(new Vector2()), new MenuActionListenerDrone(parent, drone));
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		helpLabel.setWidth(LEFT_WIDTH);
		helpLabel.setHeight(helpLabel.getPrefHeight());
		// With the label at y 0, a 600-high tab and a 40-high label leave 600 - 40 - 10 = 550 for
		// the scroll pane, which is pinned to the top.
		float scrollPaneHeight = getHeight() - helpLabel.getY(Align.top) - 10;
		float hangarWidth = getWidth() - LEFT_WIDTH - 50;
		scrollPane.setSize(LEFT_WIDTH, scrollPaneHeight);
		scrollPane.setY(getHeight(), Align.topLeft);
		// Centres the placeholder horizontally in the left column (496 / 2 = 248) and vertically
		// in the scroll pane's area.
		noDronesView.setPosition(LEFT_WIDTH / 2, getHeight() - scrollPaneHeight / 2, Align.center);
		// Subtracts the scroll bar width so cards wrap before running under the bar.
		dronesGroup.setWidth(LEFT_WIDTH - scrollPane.getScrollBarWidth());
		// The hangar panel is shared with the other equip tab, so only the visible tab sizes and
		// places it.
		if (isVisible()) {
			hangarView.setSize(hangarWidth, getHeight());
			hangarView.setPosition(getWidth(), getHeight(), Align.topRight);
		}
	}

	@Override
	public void show() {
		// Adding the hangar takes it from whichever group held it before, since a scene2d actor
		// has only one parent.
		addActor(hangarView);
		parent.confis.setVisible(true);
		hangarView.setItemsListener(new ItemsContainer.ItemListener() {
			@Override
			public void moveItem(Equipment item) {
				parent.moveItem(item, false, true);
			}

			@Override
			public void openItemMenu(Equipment item, Vector2 itmPos) {
				parent.equipMenu.show(item, itmPos, new MenuActionListenerEquip(parent, item));
			}
		});
	}

	@Override
	public void hide() {
		parent.confis.setVisible(false);
		// Detaching lets the next tab's show() adopt the hangar.
		hangarView.remove();
	}
}
