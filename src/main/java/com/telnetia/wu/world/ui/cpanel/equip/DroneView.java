/*
 * Shows one drone as a row: its picture on the left, then its equipment slots under an "equip"
 * label, then its cover slot under a "cover" label. The constructor builds all actors from the
 * given Drone, and each slot is an inner EquipItem bound to the passed EquipCTabOLD. setSize then
 * positions every actor relative to the one before it, so it must run after construction for the
 * row to be laid out.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class DroneView extends SpGroup {

	Label equipLbl;
	Label covLbl;

	public Image img;
	
	
	Table equip;
	EquipCTabOLD.EquipItem dronCover;
	EquipCTabOLD parent;
	
	public DroneView(EquipCTabOLD parent, Drone drone) {
		
		this.parent = parent;
		
		
		// ARES drones take their picture from the ares atlas; every other drone type falls back to
		// the nimbus atlas, and both use the same region index.
		if (drone.type == Drone.ARES) {
			img = new Image(new Sprite(Assets.getAtlas("objects/ares.atlas").getRegions().get(18)));			
		} else {
			img = new Image(new Sprite(Assets.getAtlas("objects/nimbus.atlas").getRegions().get(18)));			
		}
		addActor(img);
		
		
		addActor(equipLbl = new Label(S.CP_EQ_DRONE_EQUIP.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED));
		addActor(covLbl = new Label(S.CP_EQ_DRONE_COVER.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED));
                
                
                equip = new Table();
                addActor(equip);
                equip.left().top();
                
                // Each entry of drone.equip becomes one table cell, and a null entry still gets an
                // empty EquipItem, so the cell count equals the array length, empty slots
                // included.
                for (Equipment equipment : drone.equip) {
                    
                    EquipCTabOLD.EquipItem item;
                    
                    if (equipment == null) {
                        // EquipItem is an inner class of EquipCTabOLD, so each slot must be
                        // created through the parent instance.
                        item = parent.new EquipItem();
                    } else {
                        item = parent.new EquipItem(equipment, false);
                    }
                    
                    equip.add(item).pad(5);
                }
                
                
		
		if (drone.cover == null) {
			dronCover = parent.new EquipItem();
		} else {
			dronCover = parent.new EquipItem(drone.cover, false);
		}
		
		addActor(dronCover);
		
		
		
	}
        
        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            
            // The picture is centred vertically and pinned to the left edge; the labels below are
            // placed from its right edge.
            img.setPosition(0, getHeight() / 2, Align.left);
            
            equipLbl.setPosition(img.getX(Align.right) + 10, getHeight(), Align.topLeft);
            // The table is shifted 5 to the left, the same amount as the cell padding added in the
            // constructor, and hangs directly under the label.
            equip.setPosition(equipLbl.getX(Align.left) - 5, equipLbl.getY(Align.bottom), Align.topLeft);
            
            // the cover label goes right after one or two equipment slots
            if (equip.getChildren().size == 1) {
                // With the equip label at x = 110, one slot puts the cover label at 170, and any
                // other count puts it at 215.
                covLbl.setPosition(equipLbl.getX(Align.left) + 40 + 5 + 15, getHeight(), Align.topLeft);
            } else {
                covLbl.setPosition(equipLbl.getX(Align.left) + 80 + 10 + 15, getHeight(), Align.topLeft);
            }
            
            // The cover slot hangs 5 below the bottom of its label.
            dronCover.setPosition(covLbl.getX(Align.left), covLbl.getY(Align.bottom) - 5, Align.topLeft);
        }
	
}
