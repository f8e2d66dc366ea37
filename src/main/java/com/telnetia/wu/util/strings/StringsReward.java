/*
 * Builds display text for reward items. rewardItemToText formats an amount with a label, except
 * for premium, which becomes a duration. itemTypeToString turns the type, and for ammo and
 * equipment the subtype, into a name through S lookups.
 */
package com.telnetia.wu.util.strings;

import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.wu.S;
import com.telnetia.wu.util.TimeUtils;
import com.telnetia.wu.world.ui.UI;

/**
 * Holding all strings related to reward
 * 
 *
 */
public class StringsReward {

	/**
	 * returns either "12,345 x Item name" or "2h 30min of Premium"
	 */
	public String rewardItemToText(RewardItem t){
		// The amount is formatted with digit grouping, for example 12345 becomes "12,345".
		String amount = UI.numDelimit(t.amount);
		
		if(t.type == Reward.premium){
			// The amount is multiplied by 60 before time formatting, so 150 is passed as 9000.
			return TimeUtils.parseTimeWithTitles(t.amount * 60) + " of Premium";
		}
		
		return amount + " x " + itemTypeToString(t);
	}
	
	public String itemTypeToString(RewardItem t){
		
		int type = t.type;
		int subType = t.subtype;
		String amount = UI.numDelimit(t.amount);
		
		// Ammo types pass category 1, 2 or 3 with the subtype. Equipment types pick an index: GUN
		// 1, SPEEDGEN 2, SHIELDGEN 3, EXTENSION 4, otherwise DRONE_COVER 5. Any other type gives
		// "UNKNOWN".
		return type == Reward.exp ? S.EXPERIENCE :
			type == Reward.hnr ? S.HONOR :
				type == Reward.btc ? S.BITCOINS :
					type == Reward.plt ? S.PLATINUM :
						type == Reward.lammo ? S.getAmmoName(1, subType) + " " + S.AMMO :
							type == Reward.rammo ? S.getAmmoName(2, subType) + " " + S.ROCKET_AMMO :
								type == Reward.eammo ? S.getAmmoName(3, subType) + " " + S.ENERGY_AMMO :
									type == Reward.miner_ticket ? "Miner Ticket" :
										type == Reward.premium ? "Premium" :
										
									(type == Reward.GUN || type ==  Reward.SHIELDGEN || type ==  Reward.SPEEDGEN || type ==  Reward.DRONE_COVER || type ==  Reward.EXTENSION) ? 
											
											S.getEquipName(type == Reward.GUN ? 1 : 
												type == Reward.SHIELDGEN ? 3 : 
													type == Reward.SPEEDGEN ? 2 : 
														type == Reward.EXTENSION ? 4 : 5, subType)
														
											 : "UNKNOWN";
	}
	
}
