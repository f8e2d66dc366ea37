/*
 * Maps quest condition codes to display text.
 */
package com.telnetia.wu.util.strings;

import com.telnetia.wu.S;

/**
 * Holding all Quests strings
 * 
 *
 */
public class StringsQuests {

	public String getConditionName(String i){
		
		// Matching is exact and case-sensitive, and the checks run top to bottom until one hits.
		// Most codes return a constant from S, while a few return fixed English text. An unmatched
		// code gives "UNKNOWN", and a null code throws NullPointerException.
		return i.equals("C") ? S.QU_COND_COLLECT_ORE : 
    		i.equals("D") ? S.QU_COND_DESTROY :
    			i.equals("FT") ? S.QU_COND_FLYTO :
    				i.equals("TR") ? S.QU_COND_TRADE :
    					i.equals("TD") ? S.QU_COND_TRAVEL :
    						i.equals("MKDMG") ? S.QU_COND_MAKE_DAMAGE :
    							i.equals("MKDMGNB") ? S.QU_COND_MAKE_DAMAGE_NBOMB :
    								i.equals("ESG") ? S.QU_COND_SPACEGOAL :
    									i.equals("RFLDMG") ? S.QU_COND_REFLECT_DAMAGE :
    										i.equals("FLCRG") ? S.QU_COND_FILL_CARGO :
    											i.equals("DRPLCKEMP") ? S.QU_COND_DROP_LOCK_EMP :
    												i.equals("COMPMIS") ? S.QU_COND_COMPLETE_MISSION :
    													i.equals("COLCRG") ? S.QU_COND_COLLECT_CARGO :
    														i.equals("ENRCH") ? S.QU_COND_ENRICHMENT :
    															i.equals("REFINE") ? S.QU_COND_REFINE :
    																i.equals("CRB") ? S.QU_COND_COLLECT_REWARD_BOX :
    																	i.equals("MNTEQP") ? S.QU_COND_MOUNT_EQUIP : 
    																		i.equals("BUYEQP") ? S.QU_COND_BUY_EQUIP :
    																			i.equals("MD") ? "Maximum damage to your ship" :
																					i.equals("SL") ? "Maximum laser shots" :
																						i.equals("M") ? "On" :
    																						i.equals("R") ? S.IN_RADIATION_ZONE :
    																							i.equals("ONETIME") ? S.COMPLETE_AT_ONCE : 
    																								i.equals("TARSHIP") ? "Target ship" : "UNKNOWN";
    	
	}
	
}
