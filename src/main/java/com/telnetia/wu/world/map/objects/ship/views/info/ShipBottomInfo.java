/*
 * Lays out the text and icons under a ship: id, shield and HP lines stacked at the bottom, a row
 * with clan, name, rank and faction above them, and a drones line on top. Each setter creates its
 * label or icon on first use, then calls refreshVerticalPositions for the stacking and
 * refreshTopLinePositions for the left-to-right order of the name row. After each stacking pass
 * the group takes the stack height while keeping its top edge fixed, so it grows downward from
 * where ShipInfo hangs it.
 */
package com.telnetia.wu.world.map.objects.ship.views.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class ShipBottomInfo extends SpGroup {
	Label.LabelStyle ls;
	BitmapFont font;

	private Label nameLbl;
	private Color nameColor = Color.WHITE.cpy();
	private Color clanColor = Color.WHITE.cpy();
	private Label clanLbl;
	private Label hpLbl;
	private Label shieldLbl;
	private Label idLbl;
	private Label dronesLbl;
	private Image fractionImg;
	private Image rankImg;
	private LazyImage warRankImg;

	public ShipBottomInfo() {
		// Every label here shares this one font through ls.
		font = AFonts.get("roboto18.ttf");
		font.setUseIntegerPositions(false);
		ls = new Label.LabelStyle();
		ls.font = font;
		ls.fontColor = Color.WHITE;

		setTouchable(Touchable.disabled);
	}

	public void setRank(TextureRegion rankTex) {
		if (rankImg != null)
			rankImg.remove();
		rankImg = new Image(rankTex);
		rankImg.setSize(20f, 20f);
		refreshIcon(rankImg, rankTex);
	}

	public void setWarRank(String warRankAssetId) {
		if (warRankImg != null)
			warRankImg.remove();
		warRankImg = new LazyImage(warRankAssetId);
		warRankImg.setTargetSize(40, 40);
		refreshIcon(warRankImg, null);
		// Sent behind the rank icon it is centred on, so the rank draws over it.
		warRankImg.toBack();
	}

	public void setFraction(Texture fracTex) {
		if (fractionImg != null)
			fractionImg.remove();
		fractionImg = new Image(fracTex);
		refreshIcon(fractionImg, new TextureRegion(fracTex));
	}

	private void refreshIcon(Image image, TextureRegion tr) {
		// A new icon is added to the group; one already in it only swaps its drawable.
		if (!image.hasParent())
			addActor(image);
		else
			image.setDrawable(new TextureRegionDrawable(tr));
		refreshVerticalPositions();
		refreshTopLinePositions();
	}

	public void setNameColor(Color color) {
		this.nameColor.set(color);
		if (nameLbl != null)
			nameLbl.setColor(this.nameColor);
	}

	public void setClanColor(Color color) {
		this.clanColor.set(color);
		if (clanLbl != null)
			clanLbl.setColor(this.clanColor);
	}

	public void setDronesString(String str) {
		if (dronesLbl == null) {
			dronesLbl = new Label(str, ls);
			// Markup is switched on in font data that all labels here share, which is why ShipInfo
			// escapes the clan's opening bracket.
			dronesLbl.getStyle().font.getData().markupEnabled = true;
			dronesLbl.setFontScale(0.6f);
			dronesLbl.setAlignment(Align.bottom);
			dronesLbl.setColor(Color.valueOf("DDDDDDEE"));
		}
		refreshText(dronesLbl, str);
		refreshTopLinePositions();
	}

	@Override
	public void setName(String str) {
		if (nameLbl == null)
			nameLbl = new Label(str, ls);
		refreshText(nameLbl, str);
		nameLbl.setColor(nameColor);
		refreshTopLinePositions();
	}

	public void setClan(String str) {
		if (clanLbl == null)
			clanLbl = new Label(str, ls);
		// An empty string removes the clan label, and the name row then centres on the name alone.
		if (str.length() == 0) {
			clanLbl.remove();
			clanLbl = null;
			refreshVerticalPositions();
		} else
			refreshText(clanLbl, str);
		refreshTopLinePositions();
	}

	public void setHP(String str) {
		if (hpLbl == null) {
			hpLbl = new Label(str, ls);
			hpLbl.setFontScale(0.9f);
			hpLbl.setAlignment(Align.center);
		}
		refreshText(hpLbl, str);
	}

	public void setShield(String str) {
		if (shieldLbl == null) {
			shieldLbl = new Label(str, ls);
			shieldLbl.setFontScale(0.9f);
			shieldLbl.setAlignment(Align.center);
		}
		refreshText(shieldLbl, str);
	}

	public void setId(String str) {
		if (idLbl == null) {
			idLbl = new Label(str, ls);
			idLbl.setFontScale(0.9f);
			idLbl.setAlignment(Align.center);
		}
		refreshText(idLbl, str);
	}

	public void setShipInfoVisibility(boolean visible) {
		if (hpLbl != null)
			hpLbl.setVisible(visible);
		if (shieldLbl != null)
			shieldLbl.setVisible(visible);
		if (idLbl != null)
			idLbl.setVisible(visible);
	}

	private void refreshText(Label lbl, String str) {
		// A first label is added with its constructor text; a later update keeps the label's
		// centre in place while the text changes size. The ship-info preference is reapplied
		// afterwards, so the id, HP and shield lines follow it on every text change.
		if (!lbl.hasParent()) {
			addActor(lbl);
		} else {
			Vector2 tl = new Vector2(lbl.getX(Align.center), lbl.getY(Align.center));
			lbl.setText(str);
			UI.refreshLabelSize(lbl);
			lbl.setPosition(tl.x, tl.y, Align.center);
		}
		refreshVerticalPositions();
		setShipInfoVisibility(UserPrefs.SHIP_INFO_ON.get());
	}

	private void refreshTopLinePositions() {
		float tw = 0;
		// Name and clan are centred as a pair with a 5 px gap: with name width 80 and clan width
		// 40, tw is 62.5, the clan spans -62.5 to -22.5 and the name -17.5 to 62.5.
		if (nameLbl != null && clanLbl != null)
			tw = (nameLbl.getWidth() + clanLbl.getWidth() + 5) / 2;
		else {
			if (nameLbl != null)
				tw += nameLbl.getWidth() / 2;
			if (clanLbl != null)
				tw += clanLbl.getWidth() / 2;
		}
		if (nameLbl != null)
			nameLbl.setPosition(tw, nameLbl.getY(Align.center), Align.right);
		if (clanLbl != null)
			clanLbl.setPosition(-tw, clanLbl.getY(Align.center), Align.left);

		// Faction sits 3 px right of the name; rank sits 5 px left of the clan, or 10 px when a
		// war rank is drawn behind it.
		if (fractionImg != null)
			fractionImg.setPosition(tw + 3, fractionImg.getY(Align.center), Align.left);
		if (rankImg != null) {
			rankImg.setPosition(-tw - 5 - (warRankImg == null ? 0 : 5), rankImg.getY(Align.center), Align.right);
			if (warRankImg != null)
				warRankImg.setPosition(rankImg.getX(Align.center), rankImg.getY(Align.center) - 1, Align.center);
		}
		if (dronesLbl != null)
			dronesLbl.setPosition(0, dronesLbl.getY(Align.center), Align.center);
	}

	private void refreshVerticalPositions() {
		float y;
		if (idLbl != null) {
			// Stacks bottom-up from y 0: shield directly on the id, HP 2 px above the shield, then
			// the name 4 px above HP; y ends at the top of the name row.
			idLbl.setPosition(0, 0, Align.bottom);
			y = idLbl.getY(Align.top);
		} else
			y = 0;
		if (shieldLbl != null)
			shieldLbl.setPosition(0, y, Align.bottom);
		if (shieldLbl != null)
			y = shieldLbl.getY(Align.top) + 2;
		if (hpLbl != null)
			hpLbl.setPosition(0, y, Align.bottom);
		if (hpLbl != null)
			y = hpLbl.getY(Align.top) + 4;
		if (nameLbl != null)
			nameLbl.setPosition(nameLbl.getX(Align.center), y, Align.bottom);
		// Without a name, 20 px is reserved for the 20 px rank and faction icons.
		if (nameLbl != null)
			y = nameLbl.getY(Align.top);
		else if (rankImg != null || fractionImg != null) y += 20;
		// Clan, rank and faction hang from the top of the name row, and the drones line sits 2 px
		// above it.
		if (clanLbl != null)
			clanLbl.setPosition(clanLbl.getX(Align.center), y, Align.top);
		if (rankImg != null) {
			rankImg.setPosition(rankImg.getX(Align.center), y, Align.top);
			if (warRankImg != null)
				warRankImg.setPosition(rankImg.getX(Align.center), rankImg.getY(Align.center) - 1, Align.center);
		}
		if (fractionImg != null)
			fractionImg.setPosition(fractionImg.getX(Align.center), y + 2, Align.top);
		if (dronesLbl != null)
			dronesLbl.setPosition(dronesLbl.getX(Align.center), y + 2, Align.bottom);
		// maxY is read before setHeight so the top edge can be restored after the height changes.
		float maxY = getY(Align.top);
		setHeight(y);
		setPosition(getPosition().x, maxY, Align.top);
	}
}
