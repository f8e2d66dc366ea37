/*
 * Holds the three faction cards and keeps at most one selected. Each card's click listener pushes
 * the card's name and description to the scene, activates the clicked card, deactivates the
 * previous one and records it in active, which the continue button reads. setSize lays the cards
 * along the bottom edge.
 */
package com.telnetia.wu.screens.login.fchoose;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.spui.SpGroup;

class LoginFractFragment extends SpGroup {

	
	/** Faction panels. */
	FactionPanel panels[];

	/** Active (selected) panel. */
	FactionPanel active;
	
	
	SceneFactionChoose sceneFactionChoose;
	
	
	
	LoginFractFragment(SceneFactionChoose sceneFactionChoose){
		
		this.sceneFactionChoose = sceneFactionChoose;
		
		panels = new FactionPanel[3];
		panels[0] = new FactionPanel(Settings.VEGA);
		panels[1] = new FactionPanel(Settings.SOLAR);
		panels[2] = new FactionPanel(Settings.ORION);
		
		preparePanels();
	}
	
	
	private void preparePanels(){
		for(final FactionPanel panel : panels){
			addActor(panel);
			
			panel.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// A repeat click on the selected card does nothing, so its animation is not
					// restarted.
					if(active == panel){
						return;
					}
					
					sceneFactionChoose.setFactionInfo( panel.fName, panel.fDescr );
					
					// The new card is activated before the old one is dropped; active still points
					// at the old card until it is replaced below.
					panel.activate();
					
					if(active != null){
						active.deactivate();
					}
					
					active = panel;
				}
			});
			
		}
	}
	
	

	@Override
	public void setSize(float width, float height) {
		// Called first so getWidth below returns the new width.
		super.setSize(width, height);
		
		// left, middle and right panel
		for(int i=0; i<panels.length; i++){
			if(i == 0){
				// With 280-wide cards and 50-unit insets, the cards stay apart only when the width
				// is at least 940: the left card spans 50 to 330 and the middle one starts at
				// width/2 minus 140.
				panels[i].setPosition(50, 0, Align.bottomLeft);
			}
			if(i == 1){
				panels[i].setPosition(getWidth()/2, 0, Align.bottom);
			}
			if(i == 2){
				panels[i].setPosition(getWidth()-50, 0, Align.bottomRight);
			}
		}
	}
	
	
	
}
