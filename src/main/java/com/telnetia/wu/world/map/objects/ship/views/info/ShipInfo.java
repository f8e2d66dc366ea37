/*
 * Builds the overlay around one ship view from its model: the top pane, holding the hull bars and
 * configuration switching, sits above the ship and the bottom info, with labels and icons, below
 * it. Setters turn model values into text, colours and textures and forward them, while updateHP
 * and updateShields read the model's current and maximum values themselves.
 */
package com.telnetia.wu.world.map.objects.ship.views.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.objects.ship.ShipView;
import com.telnetia.wu.world.ui.UI;

public class ShipInfo extends SpGroup {
	private final ShipView ship;
	private ShipTopPane topPane;
	private ShipBottomInfo bottomInfo;

	public ShipInfo(final ShipView ship) {
		this.ship = ship;

		topPane = new ShipTopPane();
		addActor(topPane);

		bottomInfo = new ShipBottomInfo();
		addActor(bottomInfo);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// Keeps both panes centred horizontally and attached to the top and bottom edges whenever
		// the size changes.
		topPane.setPosition(getWidth() / 2, getHeight(), Align.bottom);
		bottomInfo.setPosition(getWidth() / 2, 0, Align.top);
	}

	public void setDrones(Drone drones[]) {
		String str = "";
		if (drones != null) {
			int i = 0;
			for (Drone d : drones) {
				// Shows at most nine drones, then a plus sign.
				if (i==9) {
					str += "+";
					break;
				}
				// Each letter is wrapped in colour markup: a type 1 drone with a subtype 1 cover
				// gives [#FF0000]A[], where [] restores the previous colour.
				if (d.cover != null) {
					// TODO utilise constants
					if (d.cover.subtype == (byte)1)
						str += "[#FF0000]";
					else if (d.cover.subtype == (byte)2)
						str += "[#35c4ff]";
				}
				if (d.type == (byte)2) {
					str += "N";
				} else if (d.type == (byte)1){
					str += "A";
				}
				if (d.cover != null) {
					str += "[]";
				}
				i++;
			}
			bottomInfo.setDronesString(str);
		} else
			bottomInfo.setDronesString("");
	}

	@Override
	public void setName(String name) {
		bottomInfo.setName(name);
	}

	public void setClan(String clan) {
		// clan must be non-null; [[ escapes the bracket under the font's colour markup, so ABC
		// shows as [ABC], and an empty clan removes the label.
		String clanStr = clan.length() == 0 ? "" : "[[" + clan + "]";
		bottomInfo.setClan(clanStr);
	}

	public void setFaction(int faction) {
		if (faction == Settings.VEGA) {
			bottomInfo.setFraction(Assets.getTexture("icons/vega_sm.png"));
		} else if (faction == Settings.SOLAR) {
			bottomInfo.setFraction(Assets.getTexture("icons/solar_sm.png"));
		} else if (faction == Settings.ORION) {
			bottomInfo.setFraction(Assets.getTexture("icons/orion_sm.png"));
		}
	}

	public void setRank(int rank) {
		TextureRegion tr = Assets.getRankImg(rank);
		// A null texture or asset id leaves the previous icon in place.
		if (tr != null)
			bottomInfo.setRank(tr);
	}

	public void setWarRank(int warRank) {
		String assetId = Assets.getWarRankAssetId(warRank);
		if (assetId != null) {
			bottomInfo.setWarRank(assetId);
		}
	}

	public void setRelation(int relation) {
		if (relation == 1) {
			bottomInfo.setNameColor(Color.RED);
		} else if (relation == 0) {
			bottomInfo.setNameColor(Color.valueOf("3eb9e2"));
		} else if (relation == 2) {
			bottomInfo.setNameColor(UI.GREEN_COLOR);
		} else {
			bottomInfo.setNameColor(Color.WHITE);
		}
	}

	public void setClanRelation(int relation) {
		if (relation == 1) {
			bottomInfo.setClanColor(Color.RED);
		} else if (relation == 2) {
			bottomInfo.setClanColor(UI.GREEN_COLOR);
		} else if (relation == 4) {
			bottomInfo.setClanColor(Color.ORANGE);
		} else {
			bottomInfo.setClanColor(Color.WHITE);
		}
	}

	public void setId(int id) {
		if (this.ship.model.idVisible.get())
			bottomInfo.setId("#" + id);
	}

	public void switchConfi(int confi) {
		topPane.switchConfi(confi);
	}

	public void updateHP() {
		int hp = this.ship.model.hitpoints.get();
		int maxHp = this.ship.model.maxHitpoints.get();
		// The text is only updated while HP is visible, but the bars always are.
		if (this.ship.model.hpVisible.get()) {
			bottomInfo.setHP(hp + " / " + maxHp);
		}
		// A zero maximum sends -1, which hides the bars instead of dividing by zero; 1500 of 1000
		// gives 1.5, half a gold bar.
		if (maxHp > 0)
			topPane.hullBars.setHitpoints((float)hp / maxHp);
		else
			topPane.hullBars.setHitpoints(-1);
	}

	public void updateShields() {
		int shield = this.ship.model.shield.get();
		int maxShield = this.ship.model.maxShield.get();
		if (this.ship.model.hpVisible.get()) {
			bottomInfo.setShield(shield + " / " + maxShield);
		}
		if (maxShield > 0)
			topPane.hullBars.setShield((float)shield / maxShield);
		else
			topPane.hullBars.setShield(-1);
	}

	public void setShipInfoVisibility(boolean visible) {
		bottomInfo.setShipInfoVisibility(visible);
	}

	public void enableConfis() {
		topPane.enableConfis();
	}

}
