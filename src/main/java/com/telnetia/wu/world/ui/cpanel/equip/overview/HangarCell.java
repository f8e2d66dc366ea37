/*
 * Builds the cells of the hangar row. One constructor shows an owned ship with its image, its
 * name, and either an active marker or a switch action. The other shows a purchase tile. Clicking
 * a switch or purchase cell opens a ConfirmAlert, and confirming it calls cPanel.loadStart() and
 * then sends a hangar action request. That request either activates this hangar's id or buys a new
 * hangar with a null id. PanelHangars.update discards and recreates all cells from fresh packets.
 */
package com.telnetia.wu.world.ui.cpanel.equip.overview;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.commons.CommonHangars;
import com.telnetia.commons.HangarInPacket;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.elements.ItemPreview;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyAnimated3DImage;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;
import com.telnetia.wu.world.map.objects.ships.Ships;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

class HangarCell extends ItemPreview {
	public int WIDTH = 150, HEIGHT = 160;

	/**
	 * Both public constructors chain through here, so they share the base ItemPreview setup before
	 * applying their own content.
	 */
	private HangarCell() {
		super();
	}

	private HangarInPacket hangar;

	HangarCell(final ControlPanel cPanel, HangarInPacket hangar) {
		this();

		this.hangar = hangar;

		// The icon is chosen in this order: a dedicated preview, then a lazily loaded 3D
		// animation, then the ship's 2D image, and finally the shuttle image when even that is
		// null.
		ShipImageParams ship = Ships.getShip(hangar.ship.id);
		if (ship.hasPreview) {
			setIcon(Assets.ships.getPreviewId(ship.id));
		} else {
			if (ship.image3D != null) {
				setIcon(new LazyAnimated3DImage(ship.image3D) {
					// The 3D image finishes setting up after the cell is built, so the cell
					// resizes again at that point to fit the loaded icon.
					@Override public void setup() { super.setup(); HangarCell.this.resize(); }
				});
			} else {
				setIcon(ship.image2D == null ? "ships/shuttle.png" : ship.image2D);
			}
		}
		setMainText(hangar.ship.shipName);
		// The active hangar gets no click listener, so it cannot be re-activated from here.
		if (hangar.activated) {
			setSecondsText(S.ACTIVE.toLowerCase());
			setDisabled(true);
		} else {
			setSecondsText(S.SWITCH);
			getSecondLabel().setColor(UI.SKY_COLOR);
			getLabelBg().setVisible(false);
			addListener(new ClickListener() {
				@Override public void clicked(InputEvent event, float x, float y) {
					// The switch price is read from Settings each time the cell is clicked.
					ConfirmAlert alert = new ConfirmAlert("Do you want to switch ship for " + S.getPriceString(Settings.HANGAR_SWITCH_PRICE, true) + "?");
					alert.onOkClick(new ClickListener() {
						@Override public void clicked(InputEvent event, float x, float y) {
							// The loading state is started before the request goes out. Nothing in
							// this class ends it.
							cPanel.loadStart();
							// action 1: switch to this hangar
							PacketsSender.sendHangarActionRequest(CommonHangars.ACTIVATE_HANGAR, hangar.id);
						}
					});
					WorldUI.showAlert(alert);
				}
			});
		}
		setSize(WIDTH, HEIGHT);
	}

	HangarCell(final ControlPanel cPanel, final int price) {
		this();

		// Extra vertical icon padding of 25 is set on the model before the plus icon is assigned.
		model.iconPaddingY = 25;
		setIcon("icons/plus.png");
		getIcon().setColor(UI.SKY_COLOR);
		setMainText(S.HANGAR);
		setSecondsText(S.PURCHASE);
		getSecondLabel().setColor(UI.SKY_COLOR);
		getLabelBg().setVisible(false);

		addListener(new ClickListener() {
			@Override public void clicked(InputEvent event, float x, float y) {
				// The price shown is the value passed in by PanelHangars as ds, captured when the
				// cell was created.
				ConfirmAlert alert = new ConfirmAlert(S.BUY_THIS_ITEM_FOR  + " " + S.getPriceString(price, true) + "?");
				alert.onOkClick(new ClickListener() {
					@Override public void clicked(InputEvent event, float x, float y) {
						cPanel.loadStart();
						// action 2: buy a new hangar
						PacketsSender.sendHangarActionRequest(CommonHangars.PURCHASE_HANGAR, null);
					}
				});
				WorldUI.showAlert(alert);
			}
		});

		setSize(WIDTH, HEIGHT);
	}
}
