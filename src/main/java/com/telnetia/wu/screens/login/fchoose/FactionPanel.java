/*
 * A clickable 280x400 card for one faction: the constructor maps the faction id to an asset suffix
 * and caption strings, then loads a background, a character and a logo image plus a caption label
 * with a cap image behind it. LoginFractFragment drives selection through activate and deactivate,
 * which scale the character and set the background alpha. refreshState, which overrides
 * BaseButton's hook and is also called by the constructor, dims the background to 0.6 alpha unless
 * hovered, but leaves a highlighted card untouched.
 */
package com.telnetia.wu.screens.login.fchoose;

import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

class FactionPanel extends BaseButton {
	
	
	boolean highlighted;
	
	/**
	 * Faction id matching a Settings constant; SceneFactionChoose sends it when the player
	 * confirms.
	 */
	int faction;

	String factionAssetName, fName, fDescr; 
	
	LazyImage capHolder;
	Label factionTypeLbl;
	LazyImage background, person, logo; 
	
	
	

	
	FactionPanel(int faction){
		setSize(280, 400);
		
		this.faction = faction;
		
		// Stays empty when the id matches none of the three constants; fName and fDescr then
		// remain null.
		String factionTypeTxt = "";
		
		if(faction == Settings.VEGA){
			factionAssetName = "vega";
			factionTypeTxt = S.FACTION_1_TYPE;
			fName = S.FACTION_1;
			fDescr = S.FACTION_1_DESCR;
		}
		if(faction == Settings.SOLAR){
			factionAssetName = "solar";
			factionTypeTxt = S.FACTION_2_TYPE;
			fName = S.FACTION_2;
			fDescr = S.FACTION_2_DESCR;
		}
		if(faction == Settings.ORION){
			factionAssetName = "orion";
			factionTypeTxt = S.FACTION_3_TYPE;
			fName = S.FACTION_3;
			fDescr = S.FACTION_3_DESCR;
		}
		
		addActor( capHolder = new LazyImage("ui/lgscreen/fchoose/capholder.png", 26, 100, 15, 28) );
		
		addActor( factionTypeLbl = new Label(factionTypeTxt.toUpperCase(), UI.LABEL_STYLE_MINOR) );

		// getAssetPath reads factionAssetName, so these images must be created after the faction
		// branches above.
		addActor( background = new LazyImage(getAssetPath("bg")) );
		
		addActor( person = new LazyImage(getAssetPath("char")) );
		
		addActor( logo = new LazyImage(getAssetPath("logo")) );
		
		
		setupPositions();
		
		
		refreshState();
	}
	
	
	private void setupPositions(){
		// The caption's bottom sits on the card's top edge, so it shows above the card.
		factionTypeLbl.setPosition(getWidth()/2, getHeight(), Align.bottom);
		
		// cap holder is at least 150 wide
		float tlWidth = factionTypeLbl.getPrefWidth();
		if(tlWidth < 150) { 
			tlWidth = 150; 
		}
		
		// Height is the label height plus 35; e.g. a caption 90 wide still gets a 150-wide holder.
		capHolder.setTargetSize(tlWidth, factionTypeLbl.getPrefHeight()+35);
		capHolder.setPosition(factionTypeLbl.getX(Align.center), factionTypeLbl.getY(Align.center)-2, Align.center);
		
		
		background.setSize( getWidth(), getHeight() );
		background.setScaling( Scaling.fill );
				
		logo.setPosition(50, -30, Align.bottom);
		
		person.setPosition(getWidth()/2, getHeight(), Align.top);
	}
	

	private String getAssetPath(String file){
		// E.g. "bg" for Vega gives "ui/lgscreen/fchoose/bg_vega.png".
		return SceneFactionChoose.APATH+file+"_"+factionAssetName+".png";
	}
	
	

	
	
	void activate(){
		// Set before anything else so later refreshState calls keep the full background.
		highlighted = true;
		
		// Scales the character to 1.3 over 0.2 seconds.
		person.addAction(new ScaleToAction(){
			{
				setScale(1.3f);
				setDuration(0.2f);
			}
		});
		
		background.getColor().a = 1;
	}


	void deactivate(){
		// Cleared so hover dimming in refreshState applies again.
		highlighted = false;
		
		person.addAction(new ScaleToAction(){
			{
				setScale(1.0f);
				setDuration(0.2f);
			}
		});
		
		background.getColor().a = 0.6f;
	}
	
	
	
	
	@Override
	protected void refreshState() {
		// the selected panel keeps its full background
		if(highlighted) {
			return;
		}
		
		// hover is BaseButton state.
		if(hover){
			background.getColor().a = 1;
		} else {
			background.getColor().a = 0.6f;
		}
		
	}
	
	

}
