/*
 * Names single sounds by an id, which toString returns.
 */
package com.telnetia.wu.appwu.audio.sounds;

public enum SoundsList {
	EMP("emp"),
	/**
	 * NUCLEAR_BOMB and EXPLOSION share the id "explosion", so both give the same string.
	 */
	NUCLEAR_BOMB("explosion"), 
	EXPLOSION("explosion"), 
	PLAYER_EXPLOSION("player_explosion"), 
	MINE_EXPLOSION("mine_explosion"), 
	MOTRON_EXPLOSION("motron_explosion"), 
	COLLECTING("collecting"),
	TELEPORTATION("teleportation"), 
	DEATH_SCREEN("death"),
	UI_CLICK("ui/click")
	
	;
	
	private String soundId;
	
	SoundsList(String soundId){
		this.soundId = soundId;
	}
	
	@Override
	public String toString() {
		return soundId;
	}

}
