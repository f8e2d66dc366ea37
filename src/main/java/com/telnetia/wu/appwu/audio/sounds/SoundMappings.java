/*
 * Names sound groups by a path-like id, which toString returns.
 */
package com.telnetia.wu.appwu.audio.sounds;

public enum SoundMappings {
	FACTION_GREETING("greeting/faction"), 
	LASERS("lasers/lasers"),
	ROCKETS("rockets/rockets"), 
	ALIEN_MISSILES("missiles/aliens")

	;
	
	private String mapId;
	
	SoundMappings(String mapId){
		this.mapId = mapId;
	}
	
	@Override
	public String toString() {
		return mapId;
	}

}
