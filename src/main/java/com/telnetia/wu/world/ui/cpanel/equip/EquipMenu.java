/*
 * Modal popup for one equipment item or drone. A dark overlay fills the group, and clicking it
 * closes the popup. Each show variant picks which item view is visible, stores the sell price and
 * the caller's ActionListener, places the view at the item's screen position, and fills and places
 * a side panel holding the name, the type and a sell button. Pressing sell opens a confirmation
 * with the stored price; confirming calls the listener's onSell and hides the popup.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.Panel3;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.equip.equip.EquipItemView;

public class EquipMenu extends SpGroup {

	private UIPane overlay;
	private Panel panel;

	
	EquipItemView equipView;
	DroneView droneView;
	
	public interface ActionListener {
		public void onSell();
	}
	
	ActionListener actionListener;
	
	
	EquipMenu() {
		setVisible(false);

		
		// Black at 80% alpha, filling the whole group behind the panel.
		overlay = new UIPane();
		addActor(overlay);
		overlay.setColor(Color.BLACK);
		overlay.getColor().a = 0.8f;
		overlay.setFillParent(true);

		// A click outside the panel closes the menu; touch-up is stopped here so it does not
		// propagate further, and enter events are cancelled.
		overlay.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// keep the touch from propagating further
				event.stop();

			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				event.cancel();
			}

		});

		addListener(new ClickListener() {

		});
		
		panel = new Panel();
		addActor(panel);
		panel.setSize(250, 100);
		
		addActor(equipView = new EquipItemView());
		
		addActor(droneView = new DroneView());
	}
	
	/**
	 * Read when the sell confirmation text is built; set to the item's sellPrice, or to 0 for
	 * drones.
	 */
	int sellPrice;


	/**
	 * Setup equipment menu and display it
	 * @param equip
	 * @param pos - position equip itself in the menu
	 * @param actionListener - which action should be performed if menu callbacks with onSell
	 */
	public void show(Equipment equip, Vector2 pos, ActionListener actionListener) {
		setVisible(true);
		
		this.actionListener = actionListener;
		
		sellPrice = equip.sellPrice;
		
		droneView.setVisible(false);
		equipView.setVisible(true);
		
		// pos is in stage coordinates; converting it lets the copied view sit exactly over the
		// item that was clicked.
		Vector2 localPos = stageToLocalCoordinates(pos);
		
		equipView.setEquipment(equip);
		equipView.setPosition(localPos.x, localPos.y, Align.bottomLeft);
		
		panel.setTitle(S.getEquipName(equip));
		panel.setDescr(S.getEquipTypeName(equip.type));
		
		updatePanelPos(localPos);
	}
	
	public void show(Drone drone, Vector2 pos, ActionListener actionListener) {
		setVisible(true);
		
		this.actionListener = actionListener;
		
		this.sellPrice = 0;
		
		equipView.setVisible(false);
		droneView.setVisible(true);
		
		Vector2 localPos = stageToLocalCoordinates(pos);
		
		droneView.setDrone(drone);
		
		droneView.setPosition(localPos.x, localPos.y, Align.bottomLeft);
		
		
		panel.setTitle(S.getDroneName(drone.type));
		panel.setDescr(S.DRONE);
		
		updatePanelPos(localPos);
	}
	
	/**
	 * Keeps the panel on screen. With pos.x = 900, a panel 250 wide, padding 30 and a group width
	 * of 1000, exceed is 180 and x becomes 720. If hanging the panel below the item would leave
	 * less than 30 at the bottom, it is anchored by its bottom and raised by equipView height + 3,
	 * which puts it above the item; otherwise it hangs 5 below the item. equipView height is used
	 * even when the drone view is showing.
	 */
	private void updatePanelPos(Vector2 pos) {
		// Resized first so that the bounds checks use the height for the newly set title and
		// description.
		panel.resize();
		
		Vector2 panelPos = new Vector2(pos.x, pos.y);
		
		
		float padding = 30;
		float exceed = panelPos.x + panel.getWidth() + padding - getWidth();
		if (exceed > 0) {
			panelPos.x -= exceed;
		} 
		
		
		int panelAlign = Align.topLeft;
		
		if (panelPos.y - panel.getHeight() - padding < 0) {
			panelAlign = Align.bottomLeft;
		}
		
		float yOff = panelAlign == Align.bottomLeft ? equipView.getHeight() - 2 + 5 : -5;
		
		panelPos.y += yOff;
		
		
		panel.setPosition(panelPos.x, panelPos.y, panelAlign);		
	}

	public void hide() {
		setVisible(false);
	}
	
	/**
	 * Fixed 100x100 view whose image is replaced on every setDrone; the file number is 3 minus the
	 * drone type, so type 1 loads drone2.png.
	 */
	static class DroneView extends SpGroup {
		
		DroneView() {
			setSize(100, 100);
		}

		LazyImage image;
		
		public void setDrone(Drone drone) {
			if (image != null) {
				image.remove();
			}
			
			addActor(image = new LazyImage("objects/drones/drone" + (3 - drone.type) + ".png"));
			
			image.setSize(getWidth(), getHeight());
		}
		
		
	}
	
	/**
	 * Stacks the title, description and sell button vertically, inset by pad on every side.
	 */
	class Panel extends Panel3 {
		
		int pad = 20;
		
		private VerticalGroup inner = new VerticalGroup();
		
		Label titleLbl, descrLbl;	

		Button1 sellBtn;
		Button1 cancelBtn;
		
		Panel() {
			addActor(inner);
			inner.align(Align.topLeft);
			inner.columnLeft();
			inner.space(10);
			
			
			inner.addActor(titleLbl = new Label("", UI.LABEL_STYLE_MAIN));
			
			inner.addActor(descrLbl = new Label("", UI.LABEL_STYLE_MINOR_MUTED));
			
			inner.addActor(sellBtn = new Button1(S.SELL));
			sellBtn.toggleDecorations(false);
			
			
			sellBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// The price shown is whatever sellPrice holds when sell is clicked, that is,
					// from the latest show call.
					ConfirmAlert alert = new ConfirmAlert(S.SELL_CONFIRM + " " + sellPrice + " " + S.BTC + "?");
					alert.onOkClick(new ClickListener() {
	                    @Override
	                    public void clicked(InputEvent event, float x, float y) {                        
	                        // onSell is skipped when no listener was supplied, but the menu still
	                        // closes.
	                        if (actionListener != null) {
	                        	actionListener.onSell();
	                        }
	                        
	                        EquipMenu.this.hide();
	                    }
	                });
					WorldUI.showAlert(alert);
				}
			});
			
			
		}
		
		public void setTitle(String title) {
			titleLbl.setText(title);
			UI.refreshLabelSize(titleLbl);
		}
		
		void setDescr(String info) {
			descrLbl.setText(info);
			UI.refreshLabelSize(descrLbl);
		}
		
		
		
		
		
		
		/**
		 * The sell button stretches to the inner width at a fixed height of 40.
		 */
		@Override
		public void setSize(float width, float height) {
			super.setSize(width, height);
			
			inner.setWidth(getWidth() - pad * 2);
			
			inner.setPosition(pad, getHeight() - pad, Align.topLeft);
			
			sellBtn.setSize(inner.getWidth(), 40);
		}
		
		/**
		 * Keeps the width and fits the height to the content: a preferred inner height of 120
		 * gives 160.
		 */
		void resize() {
			setSize(getWidth(), inner.getPrefHeight() + pad * 2);
			
			
		}
	}
}
