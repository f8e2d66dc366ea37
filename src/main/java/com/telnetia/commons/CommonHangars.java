/*
 * Holds two hangar action codes: 1 to activate and 2 to purchase.
 */
package com.telnetia.commons;

public class CommonHangars
{
	public static final int ACTIVATE_HANGAR = 1;
	public static final int PURCHASE_HANGAR = 2;
}
