/*
 * Dispatches server game events by their id. Most events become log lines on the world UI; others
 * toggle HUD panels, update the fight bar and quests, change player state or start rocket shots.
 * The type of ev.data depends on the event id and is cast to match. The instance world is used
 * together with the static WorldScreen.playerState, ship and shipHandler. Ids that match no branch
 * are ignored.
 */
package com.telnetia.wu.appwu.net.handlers;

import com.telnetia.commons.CommonEvents;
import com.telnetia.commons.GameEvent;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.ResourcesPack;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.S;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class GameEventsHandler {
	WorldScreen world;

	public GameEventsHandler(WorldScreen worldScreen) {
		this.world = worldScreen;
	}
	/**
	 * One builder is reused across events; each multi-line message clears it first, and trim drops
	 * the trailing newline.
	 */
	private StringBuilder sb = new StringBuilder();
	public void handleEvents(GameEvent[] events) {
		if (events == null) {
			return;
		}

		for (GameEvent ev : events) {
			if (ev.id == GameEvents.REWARD_RECEIVED) {
				Reward r = (Reward) ev.data;
				// A reward with a null item list logs nothing; otherwise each item adds one
				// "earned" line.
				if (r.getItems() != null) {
					sb.setLength(0);
					for (RewardItem item : r.getItems()) {
						sb.append(S.EARNED).append(" ").append(S.rewards.rewardItemToText(item)).append("\n");
					}
					world.ui.addLogLine(sb.toString().trim());
				}
			} else if (ev.id == GameEvents.RESOURCES_RECEIVED) {
				ResourcesPack pack = (ResourcesPack) ev.data;
				if (!pack.isEmpty()) {
					// This counts the indices with a positive amount, and k keeps the last one.
					// For example, [0, 5, 0] gives a count of 1 and k = 1, which logs "Collected 5
					// x" plus the name for index 1. A count of 0 falls to the list branch and logs
					// only the header.
					int singleItemCount = 0;
					int k = 0;
					for (int i = 0; i < pack.getRaw().length; i++){
						if (pack.get(i) > 0){
							singleItemCount++;
							k = i;
						}
					}
					if (singleItemCount == 1){
						world.ui.addLogLine("Collected " + pack.get(k) + " x " + S.getResourceName(k));
					} else {						
						sb.setLength(0);
						sb.append("Resources collected\n");
						for (int i = 0; i < pack.getRaw().length; i++){
							int q = pack.get(i);
							if (q > 0){
								sb.append(q).append(" x ").append(S.getResourceName(i)).append("\n");
							}
						}
						world.ui.addLogLine(sb.toString().trim());
					}
				}
			} else if (ev.id == GameEvents.YOU_DESTROY_SHIP) {
				world.ui.addLogLine(S.YOU_DESTROY_SHIP + " " + ev.data);
			} else if (ev.id == GameEvents.HALF_HOUR_ONLINE) {
				world.ui.addLogLine(S.HALF_HOUR_ONLINE);
			} else if (ev.id == GameEvents.CAN_NOT_ATTACK) {
				world.ui.addLogLine(String.format(S.CAN_NOT_ATTACK, ev.data));
			} else if (ev.id == GameEvents.NO_AMMO) {
				world.ui.addLogLine(S.NO_AMMO);
			} else if (ev.id == GameEvents.EVENT_ACTIVATED) {
				int evNum = (int) ev.data;
				world.ui.addLogLine(S.getEventName(evNum) + " " + S.ACTIVATED);
				// Only SPACEBALL and CONVOY show HUD panels; any other event is only logged.
				if (evNum == CommonEvents.SPACEBALL){
					world.ui.hud.spaceball.setVisible(true);
				}
				if (evNum == CommonEvents.CONVOY){
					world.ui.hud.convoy.setVisible(true);
				}
			} else if (ev.id == GameEvents.EVENT_DEACTIVATED) {
				int evNum = (int) ev.data;
				world.ui.addLogLine(S.getEventName(evNum) + " " + S.DEACTIVATED);
				if (evNum == CommonEvents.SPACEBALL){
					world.ui.hud.spaceball.setVisible(false);
				}
				if (evNum == CommonEvents.CONVOY){
					world.ui.hud.convoy.setVisible(false);
				}
			} else if (ev.id == GameEvents.EXTENTION_STATE) {
				ExtensionState extState = (ExtensionState) ev.data;
				// The fight bar is updated before the player-state listener is told of the change.
				world.ui.hud.fightBar.changeExtensionState(extState);
				WorldScreen.playerState.extensionStateChangeListener.change(extState);
			} else if (ev.id == GameEvents.MRS_LASER_SHOT) {
				// laser type 6 is switched back to the previous ammo after the shot
				if (WorldScreen.playerState.laserType.get() == 6){
					WorldScreen.shipHandler.switchLaser(WorldScreen.playerState.laserType.getPrevAmmoType());
				}
				// The shot time is recorded on every MRS event, whether or not the laser was
				// switched.
				WorldScreen.playerState.lastMrsShot.set(JTime.now());
				WorldScreen.ship.mrsShot();
			} else if (ev.id == GameEvents.ROCKET_SHOT) {
				// Layout: two ship ids, in the order given to addRocketShot, then the rocket id,
				// then 1 for a critical shot.
				int[] data = (int[]) ev.data;
				int player1id = data[0];
				int player2id = data[1];
				int rocketId = data[2];
				boolean critshot = data[3] == 1;
				Ship player1 = null, player2 = null;
				// The own ship is matched first, before the world.players loop.
				if (player1id == WorldScreen.ship.getId()){
					player1 = WorldScreen.ship;
				} else if (player2id == WorldScreen.ship.getId()){
					player2 = WorldScreen.ship;
				}
				for (Ship ship : world.players){
					if (ship.getId() == player1id){
						player1 = ship;
					} else if (ship.getId() == player2id){
						player2 = ship;
					} else if (player1 != null && player2 != null){
						break;
					}
				}
				// The rocket is dropped if either ship is unknown or destroyed.
				if (player1 != null && player2 != null && !player1.isDestroyed() && !player2.isDestroyed()){
					world.map.missiles.addRocketShot(rocketId, player1, player2, critshot);
				}
				
			} else if (ev.id == GameEvents.ROCKET_RELOAD) {
				int reloadTime = (int) ev.data;
				// The same value is passed as both reload arguments.
				world.ui.hud.fightBar.rocketBtn.reload(reloadTime, reloadTime);
			} else if (ev.id == GameEvents.QUESTS_LIST_UPDATED) {
				// Quest tables are passed on unchanged as Object[][].
				world.ui.hud.quests.setListData((Object[][]) ev.data);
			} else if (ev.id == GameEvents.QUESTS_PROGRESS_UPDATE) {
				world.ui.hud.quests.setProgressData((Object[][]) ev.data);
			} else if (ev.id == GameEvents.QUEST_COMPLETED) {
				world.ui.addLogLine("Quest " + ev.data + " completed");
			} else if (ev.id == GameEvents.QUEST_FAILED) {
				world.ui.addLogLine("Quest " + ev.data + " failed");
			} else if (ev.id == GameEvents.ATTACK_FIRST_UNABLE_PROTECTED_MAP) {
				world.ui.addLogLine("Unable to attack first. Map is protected");
			} else if (ev.id == GameEvents.ATTACK_FIRST_UNABLE_SMALL_ENEMY_LEVEL) {
				world.ui.addLogLine("Unable to attack first\nSmall enemy level");
			}

		}

	}
}
