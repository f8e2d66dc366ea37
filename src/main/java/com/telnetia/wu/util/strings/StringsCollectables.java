/*
 * Maps reward-box type ids to display names.
 */
package com.telnetia.wu.util.strings;

import com.telnetia.commons.CommonRewardBox;

/**
 * Holding all collectable strings
 * 
 *
 */
public class StringsCollectables {

	/**
	 * Any id other than the three known types gives "Unknown".
	 */
	public String getRewardBoxTypeName(int type){
		if(type == CommonRewardBox.TYPE_BONUS){
			return "Bonus box";
		}else if(type == CommonRewardBox.TYPE_COFFIN){
    		return "Coffin";
    	}else if(type == CommonRewardBox.TYPE_PUMPKIN){
    		return "Pumpkin";
    	}else{
    		return "Unknown";
    	}
	}
	
}
