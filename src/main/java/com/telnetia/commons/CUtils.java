package com.telnetia.commons;

public class CUtils
{

	/** translate ship mask to ship id and upgrade
	 * 
	 * @param modName
	 * @return shipId */
	public static int shipMaskToId(String modName)
	{
		// All non-digits are stripped and the remaining digits parsed. A name with no digits
		// throws NumberFormatException.
		int shipId = Integer.valueOf(modName.replaceAll("\\D+", ""));
		if (modName.charAt(0) == 'a')
		{
			char shipMod = modName.charAt(modName.length() - 1);

			// For example, "a3" gives 1000 + 30 + 100 = 1130. A trailing 'h' adds 2 (1132) and a
			// trailing 'u' adds 4 (1134).
			shipId = 1000 + shipId * 10 + 100;

			if (shipMod < '0' || shipMod > '9')
			{
				if (shipMod == 'h')
				{
					shipId += 1 * 2;
				}
				else if (shipMod == 'u')
				{
					shipId += 2 * 2;
				}
			}
		}
		else
		{
			if (modName.charAt(0) == 'p')
			{
				// For example, "p5" gives 50. Other prefixes keep the bare digits.
				shipId *= 10;
			}
		}
		return shipId;
	}

	/**
	 * This gives the same base ids as shipMaskToId but ignores any h/u suffix.
	 */
	public static int shipMaskToShipId(String modName)
	{
		int shipId = Integer.valueOf(modName.replaceAll("\\D+", ""));
		if (modName.charAt(0) == 'a')
		{
			shipId = 1000 + shipId * 10 + 100;
		}
		else if (modName.charAt(0) == 'p')
		{
			shipId *= 10;
		}
		return shipId;
	}

	/** get ship name modifier from ship mask
	 * 
	 * @param mask
	 * @return String(Hyper/Ultra; empty string for no upgrades) */
	public static String getShipNameModifierFromMask(String mask)
	{
		// Only the last character counts. A digit or any letter other than h or u gives "".
		char f = mask.charAt(mask.length() - 1);
		if (f < '0' || f > '9')
		{
			if (f == 'h')
			{
				return "Hyper";
			}
			else if (f == 'u')
			{
				return "Ultra";
			}
		}
		return "";
	}
}
