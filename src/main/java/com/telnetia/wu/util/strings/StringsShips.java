/*
 * Produces ship display names. getShipNameFromMask turns a mask into an id through CUtils, puts
 * the mask's name modifier in front of the base name, and trims the joined text. getShipName is a
 * fixed lookup from numeric ship id to base name.
 */
package com.telnetia.wu.util.strings;

import com.telnetia.commons.CUtils;

/**
 * Holding all ships strings
 * 
 *
 */
public class StringsShips {

	/**
	 * Returns a ship name from ship mask, "Ares Hyperion" "Pandora Svarog" etc
	 */
	public String getShipNameFromMask(String mask){
		
		int shipId = CUtils.shipMaskToShipId(mask);
		
		// The modifier comes first, then the base name, and trim removes whitespace around the
		// combined string.
		return (CUtils.getShipNameModifierFromMask(mask) + getShipName(shipId)).trim();
	}
	
	/**
     * @return ship name
     */
    public String getShipName(int id){
    	// Ids not listed here return "UNKNOWN".
    	switch (id) {
    		case 10: return "Shuttle";
    		case 20: return "Zephyrus";
    		case 30: return "Thorus";
    		case 40: return "Veles";
    		case 50: return "Calipso";
    		case 60: return "Hecate";
    		case 70: return "Svarog";
    		case 80: return "Caviar";
    		case 90: return "Hyperion";
    		case 91: return "Hyperion-J";
    		case 100: return "Perun";
    		case 1110: return "Hydro";
    		case 1120: return "Jenta";
    		case 1130: return "Mali";
    		case 1140: return "Plarion";
    		case 1150: return "Xeon";
    		case 1160: return "Bangoliour";
    		case 1170: return "Zavientos";
    		case 1180: return "s";
    		case 1190: return "Magmius";
    		case 1200: return "Raider";
    		case 1240: return "Motron";
    		case 1310: return "Quattroid";
    		// 1320 falls through to 1330, so both ids are named "Vortex".
    		case 1320:
    		case 1330: return "Vortex";
    		//companion ships
    		case 2100: return "Freighter";
    		case 2200: return "FreighterGuard";
    		default: return "UNKNOWN";
    	}
    }
	
}
