/*
 * Shows the auction tab of the control panel, listing lots fetched from the server in a two-column
 * scrolling table under a countdown to the auction's end. Opening the tab sends a lot request; the
 * response listener stores the packet and rebuilds the list through render. A bid runs from a
 * lot's button through a digits-only input alert to makeBid. makeBid sends the bid, shows an alert
 * for the returned status and calls show again to reload the list. The countdown state (timeLeft,
 * seconds) is set from each response and then decreased frame by frame in act.
 */
package com.telnetia.wu.world.ui.cpanel.auction;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;
import com.telnetia.commons.packets.auction.AuctionBidResponsePacket;
import com.telnetia.commons.packets.auction.AuctionItemsResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.InputAlert;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.util.TimeUtils;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class AuctionCTab extends ControlTab {
	/**
	 * Latest server response. render reads its lots, lotsIds and leaders arrays by the same index,
	 * so they are treated as parallel.
	 */
	AuctionItemsResponsePacket itemsPacket;
	int padLeft = 30;
	/**
	 * Milliseconds left, reset from the server on every render; msFraction holds the
	 * sub-millisecond remainder between frames.
	 */
	long timeLeft = 0;
	float msFraction = 0;
	/**
	 * Whole seconds last written to the label, so the text is only rebuilt when this value
	 * changes.
	 */
	long seconds = 0;
	BitmapFont secFont;
	Label.LabelStyle mainLStyle;
	Label.LabelStyle secLStyle;
	Label timeLeftLbl;
	UIBar topBar;
	ScrollPane scrPane;
	Table lotsGroup;

	public AuctionCTab(String caption, ControlPanel cPanel) {
		super(caption, cPanel);
		// Integer positions snap glyphs to whole pixels, keeping text from blurring at fractional
		// layout coordinates.
		mainFont = AFonts.get("osans16.ttf");
		secFont = AFonts.get("roboto14.ttf");
		mainFont.setUseIntegerPositions(true);
		secFont.setUseIntegerPositions(true);

		mainLStyle = new Label.LabelStyle();
		mainLStyle.font = mainFont;
		secLStyle = new Label.LabelStyle();
		secLStyle.font = secFont;
		addActor(timeLeftLbl = new Label(S.AUCTION_TIME_LEFT+"00:00", mainLStyle));
		addActor(topBar = new UIBar(sr));
		// Created empty; lotsGroup becomes its widget only once render has filled it.
		addActor(scrPane = new ScrollPane(null, Assets.getSkin("uiskin.json")));
		lotsGroup = new Table();
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		// The countdown runs locally from the server's value. The per-frame step is taken in
		// whole milliseconds and the fraction is carried over to the next frame.
		float ms = delta*1000 + msFraction;
		long step = (long)ms;
		msFraction = ms - step;
		timeLeft -= step;
		// Long division truncates toward zero, so every value from -999 to 999 gives 0. The label
		// therefore switches to the finished text only once timeLeft reaches -1000.
		if (seconds != timeLeft/1000) {
			seconds = timeLeft/1000;
			updateTime();
		}
	}

	private void updateTime () {
		// A negative remainder means the auction is over; otherwise whole seconds are formatted by
		// TimeUtils.parseTime.
		if (timeLeft < 0)
			timeLeftLbl.setText(S.AUCTION_FINISHED);
		else
			timeLeftLbl.setText(S.AUCTION_TIME_LEFT + ": " + TimeUtils.parseTime(timeLeft/1000));
	}

	@Override
	public void setSize (float width, float height) {
		super.setSize(width, height);
		// The bar sits 42 below the top edge and the label is centred 26 below it, so the label
		// lies above the bar. render later sizes the scroll pane to height minus 44, ending just
		// under the 2-pixel bar.
		topBar.setSize(getWidth()-padLeft, 2);
		topBar.setPosition(padLeft, getHeight()-42, Align.topLeft);
		timeLeftLbl.setPosition(padLeft, getHeight()-26, Align.left);
	}

	@Override
	public void show () {
		super.show();
		// Paired with loadEnd in the listener below, which runs only after the items response
		// arrives.
		cPanel.loadStart();
		PacketsSender.sendAuctionItemsRequest();
		GameNetwork.setOnReceiveListener(AuctionItemsResponsePacket.class, new ReceiveListener() {
			@Override
			public void onReceive (Object packet) {
				itemsPacket = (AuctionItemsResponsePacket)packet;
				render();
				cPanel.loadEnd();
			}
		});
	}

	private void render () {
		// Resyncing seconds here stops the next act call from rebuilding the label a second time.
		timeLeft = itemsPacket.timeleft;
		seconds = timeLeft/1000;
		updateTime();
		// Each show re-renders into the same table, so old lots are removed first to avoid
		// duplicates.
		lotsGroup.clear();

		scrPane.setPosition(padLeft, 0, Align.bottomLeft);
		scrPane.setSize(getWidth()-padLeft, getHeight()-44);
		// The scroll bar's width is subtracted so the right column is not drawn under the bar.
		lotsGroup.setWidth(scrPane.getWidth() - scrPane.getScrollBarWidth());
		lotsGroup.align(Align.left);
		lotsGroup.padTop(padLeft/2).padBottom(padLeft/2);

		// available lots first, two per row, then the unavailable ones
		int lotsAdded = 0, lotPos;
		// Two lots and one padLeft gap share a row. For a table width of 600 each lot is 270 wide,
		// and the 30-pixel left spacing on the second lot brings the row to 570.
		float lotWidth = lotsGroup.getWidth()/2-padLeft;
		for (int i = 0; i < itemsPacket.lots.length; i++) {
			// A negative id marks a lot that is not available; it is left for the second pass.
			if (itemsPacket.lotsIds[i] < 0) continue;
			lotPos = lotsAdded%2;
			// A new row starts before every even-numbered lot except the first: lots 0 and 1 form
			// row one, lots 2 and 3 row two.
			if (lotPos == 0 && lotsAdded > 0)
				lotsGroup.row();
			Lot lot = new Lot(itemsPacket.lotsIds[i], itemsPacket.lots[i], itemsPacket.leaders[i]);
			lot.setSize(lotWidth, 110);
			lotsGroup.add(lot).spaceLeft(lotPos == 0 ? 0 : padLeft).spaceBottom(padLeft).width(lotWidth);
			lotsAdded++;
		}
		// Ends the current row so the unavailable lots always start on a fresh row, even after an
		// odd number of available lots.
		lotsGroup.row();
		int notForSale = 0;
		for (int i = 0; i < itemsPacket.lots.length; i++) {
			if (itemsPacket.lotsIds[i] >= 0) continue;
			lotPos = notForSale%2;
			if (lotPos == 0 && notForSale > 0)
				lotsGroup.row();
			Lot lot = new Lot(itemsPacket.lotsIds[i], itemsPacket.lots[i], itemsPacket.leaders[i]);
			lot.setSize(lotWidth, 110);
			lotsGroup.add(lot).spaceLeft(lotPos == 0 ? 0 : padLeft).spaceBottom(padLeft).width(lotWidth);
			notForSale++;
		}

		scrPane.setWidget(lotsGroup);
		scrPane.setFadeScrollBars(false);
		// Sends scroll events to the pane so the list scrolls with the wheel without needing a
		// click first.
		cPanel.screen.ui.setScrollFocus(scrPane);
	}

	void inputBid (final int lotId) {
		final InputAlert inputAlert = new InputAlert(S.BID_AMOUNT);
		inputAlert.getInputField().setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
		// Nine digits at most means 999999999, below the int maximum, so Integer.valueOf cannot
		// overflow on this input.
		inputAlert.getInputField().setMaxLength(9);
		inputAlert.onOkClick(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				// Empty input counts as 0 and is rejected with the same alert as a zero bid.
				int bid = inputAlert.getInput().length() == 0 ? 0 : Integer.valueOf(inputAlert.getInput());
				if (bid <= 0) {
					WorldUI.showAlert(new JustAlert(S.WRONG_BID_AMOUNT).setStyle(UIAlert.Style.Danger));
				} else
					makeBid(lotId, bid);
			}
		});
		WorldUI.showAlert(inputAlert);
	}

	void makeBid (int lotId, int bid) {
		cPanel.loadStart();
		PacketsSender.sendAuctionBid(lotId, bid);
		GameNetwork.setOnReceiveListener(AuctionBidResponsePacket.class, new ReceiveListener() {
			@Override
			public void onReceive (Object packet) {
				AuctionBidResponsePacket response = (AuctionBidResponsePacket)packet;
				// Status 0 and 1 both mean the bid was placed and differ in whether the player now
				// leads. Status 2 is insufficient money, and -2 shows the amount carried in
				// response.bid. Any other value gets a generic error.
				if (response.status == 0)
					WorldUI.showAlert(new JustAlert(S.BID_MADE+"\n"+S.NOW_AUCTION_LEADER).setStyle(UIAlert.Style.Success));
				else if (response.status == 1)
					WorldUI.showAlert(new JustAlert(S.BID_MADE+"\n"+S.NOW_NOT_AUCTION_LEADER).setStyle(UIAlert.Style.Danger));
				else if (response.status == 2)
					WorldUI.showAlert(new JustAlert(S.NOT_ENOUGH_MONEY).setStyle(UIAlert.Style.Danger));
				else if (response.status == -2)
					WorldUI.showAlert(new JustAlert(S.SMALL_BID+" "+ UI.numDelimit(response.bid)+" "+S.BTC).setStyle(UIAlert.Style.Danger));
				else
					WorldUI.showAlert(new JustAlert(S.BID_ERROR).setStyle(UIAlert.Style.Danger));
				// Reloads the lot list after every reply, whatever the status, so leaders and the
				// countdown reflect the server's state.
				show();
			}
		});
	}

	/**
	 * One auction card. Its title and description come from the item's runtime class and type
	 * code, and it has either a bid button or a not-available panel.
	 */
	private class Lot extends SpGroup {
		int titleHeight = 30;
		int pad = 10;
		Label titleLbl;
		UIBar splitter;
		UIBar sideSplitter;
		Label descrLbl;
		BlankContent blank;
		Label leaderLbl;
		MyButton bidBtn;

		public Lot (final int lotId, Object item, String leaderName) {
			String title;
			String descr;
			addActor(splitter = new UIBar(sr));
			addActor(sideSplitter = new UIBar(sr));

			// A lot with no leader yet shows a placeholder name.
			if (leaderName == null)
				leaderName = "---";

			// Each cast depends on the type code matching the item's class; unknown codes and
			// classes leave the title and description empty.
			if (item instanceof Equipment) {
				Equipment equip = (Equipment)item;
				if (equip.type == Equipment.LASER) {
					LaserGun gun = (LaserGun)item;
					title = "LG-" + equip.subtype;
					descr = S.LASER_GUN + " with damage " + gun.damage;
				} else if (equip.type == Equipment.SHIELDGEN) {
					ShieldGen gen = (ShieldGen)item;
					title = "DB-" + equip.subtype;
					descr = S.SHIELD_GENERATOR + " with shield " + gen.shield;
				} else if (equip.type == Equipment.SPEEDGEN) {
					SpeedGen gen = (SpeedGen)item;
					title = "SG-" + equip.subtype;
					descr = S.SPEED_GENERATOR + " with speed " + gen.speed;
				} else if (equip.type == Equipment.EXTENSION) {
					title = S.getEquipName(equip);
					descr = "Extension";
				} else {
					title = ""; descr = "";
				}
			} else if (item instanceof Drone) {
				Drone drone = (Drone)item;
				if (drone.type == Drone.ARES) {
					descr = S.DRONE + " with " + drone.slots + " slots";
					title = "Ares";
				} else {
					title = ""; descr = "";
				}
			} else if (item instanceof ShipInPacket) {
				title = ((ShipInPacket)item).shipName;
				descr = "Elite " + S.SHIP;
			} else if (item instanceof Ammo) {
				Ammo ammo = (Ammo)item;
				title = S.getAmmoName(ammo);
				descr = "Ammunition. Quantity: " + ammo.quantity;
			} else {
				title = ""; descr = "";
			}

			addActor(titleLbl = new Label(title, mainLStyle));
			titleLbl.setColor(UI.SKY_COLOR);
			addActor(descrLbl = new Label(descr, mainLStyle));
			// For unavailable lots leaderLbl and bidBtn stay null, which is why setSize checks
			// them before laying them out.
			if (lotId < 0) {
				addActor(blank = new BlankContent());
				blank.setText(S.AUCTION_LOT_NOT_AVAILABLE);
			} else {
				addActor(leaderLbl = new Label(S.AUCTION_LEADER+": "+leaderName, mainLStyle));
				addActor(bidBtn = new MyButton(S.BID.toUpperCase()));
				bidBtn.setPadX(10);
				bidBtn.setPadY(5);
				bidBtn.setBgColor(UI.GREEN_COLOR);
				bidBtn.addListener(new ClickListener() {
					@Override
					public void clicked (InputEvent event, float x, float y) {
						inputBid(lotId);
					}
				});
			}
		}

		@Override
		public void setSize (float width, float height) {
			super.setSize(width, height);
			// Lays out from the top down: title, then a splitter pad below it, then the
			// description pad below the splitter. The button sits bottom-left and the leader name
			// bottom-right.
			titleLbl.setPosition(pad, getHeight(), Align.topLeft);
			splitter.setSize(getWidth(), 2);
			splitter.setPosition(0, titleLbl.getY(Align.bottom)-pad, Align.topLeft);
			sideSplitter.setSize(2, getHeight());
			sideSplitter.setPosition(0, 0, Align.bottomLeft);
			descrLbl.setPosition(pad, splitter.getY(Align.bottom)-pad, Align.topLeft);
			// bidBtn and leaderLbl are created together, so checking one covers both.
			if (bidBtn != null) {
				leaderLbl.setPosition(getWidth(), 5, Align.bottomRight);
				bidBtn.setPosition(pad, 0, Align.bottomLeft);
			}
			if (blank != null) {
				blank.setSize(getWidth()-pad, 30);
				blank.setPosition(getWidth()/2, 0, Align.bottom);
			}
		}

		@Override
		public void draw (Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * A filled box framed by a border-wide outline, with a label centred inside.
	 */
	class BlankContent extends SpGroup {
		int border = 2;
		Label text;
		public BlankContent () {
			Label.LabelStyle styl = new Label.LabelStyle();
			styl.font = AFonts.get("osans16.ttf");
			addActor(text = new Label("", styl));
		}
		public void setText (String s) {
			text.setText(s);
			// Recentres after the text changes. Lot calls setText before the panel is sized, so
			// setSize recentres the label again.
			text.setSize(text.getPrefWidth(), text.getPrefHeight()+5);
			text.setPosition(getWidth()/2, getHeight()/2, Align.center);
		}

		@Override
		public void setSize (float width, float height) {
			super.setSize(width, height);
			text.setPosition(getWidth()/2, getHeight()/2, Align.center);
		}

		@Override
		public void draw (Batch batch, float parentAlpha) {
			// Gives the shape renderer the group's transform, then pauses the batch so the two
			// renderers never draw at the same time.
			applyTransform(sr, computeTransform());
			batch.end();
			sr.begin(ShapeRenderer.ShapeType.Filled);
			sr.setColor(UI.SKY_COLOR);
			sr.rect(getX(Align.left), getY(Align.bottom), getWidth(), getHeight());
			sr.setColor(UI.BG_COLOR);
			// Inset by border on every side, so the sky-coloured rectangle underneath shows as a
			// 2-pixel frame.
			sr.rect(getX(Align.left)+border, getY(Align.bottom)+border, getWidth()-border*2, getHeight()-border*2);
			sr.end();
			batch.begin();
			super.draw(batch, parentAlpha);
		}
	}
}
