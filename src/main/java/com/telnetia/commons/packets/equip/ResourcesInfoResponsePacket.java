/*
 * Plain data holder pairing ResourceInfo entries with EnrichmentInfo entries, each of the latter
 * giving a type, an amount and an int array.
 */
package com.telnetia.commons.packets.equip;

public class ResourcesInfoResponsePacket {
	public static class EnrichmentInfo {
		public int type;
		public int amount;
		public int [] possibleResources;
	}
	public ResourceInfo [] resources;
	public EnrichmentInfo [] enriches;
}
