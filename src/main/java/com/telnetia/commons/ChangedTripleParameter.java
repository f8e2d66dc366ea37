/*
 * Adds an int type field to what ChangedParameter already holds.
 */
package com.telnetia.commons;

public class ChangedTripleParameter extends ChangedParameter
{
	public int type;
}
