/*
 * Applies collectable packets to the world map. handle can first prune the map (all items if the
 * array is null, otherwise every item whose id is missing from the array). It then adds each
 * packet marked existOnMap and removes the others by id. New map objects come from
 * parseObjectFromPacket, which picks a class from type and subtype and attaches a click listener
 * bound to the world. The map field holds the reference read from world.map when the handler is
 * built.
 */
package com.telnetia.wu.appwu.net.handlers;

import com.telnetia.commons.CommonCollectables;
import com.telnetia.commons.CommonRewardBox;
import com.telnetia.commons.packets.CollectableInPacket;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.CollectableClickListener;
import com.telnetia.wu.world.map.objects.CollectableObject;
import com.telnetia.wu.world.map.objects.collectables.BonusBox;
import com.telnetia.wu.world.map.objects.collectables.CoffinBox;
import com.telnetia.wu.world.map.objects.collectables.GarbageBox;
import com.telnetia.wu.world.map.objects.collectables.PumpkinBox;
import com.telnetia.wu.world.map.objects.collectables.ResourceBox;

import java.util.ArrayList;
import java.util.List;

public class CollectablesHandler {
	
	WorldScreen world;
	Map map;

	public CollectablesHandler(WorldScreen world) {
		this.world = world;
		this.map = world.map;
	}
	
	public void handle(CollectableInPacket[] collos, boolean forceClean){
		
		// Pruning happens before the per-packet pass and checks ids only, so a listed packet with
		// existOnMap false survives here but is removed in the loop below.
		if(forceClean){
			if(collos == null){
				map.removeAllCollectables();
			} else {
				cleanUpCollectables(collos);
			}
			
		} 
		
		if(collos == null){
			return;
		}
		
		for(CollectableInPacket collo : collos){
			if(collo.existOnMap){
				addCollectable(collo);
			}else {
				map.removeCollectable(collo.id);
			}
		}
	}
	
	void addCollectable(CollectableInPacket collo){
		// An id already on the map is skipped, so a repeated packet never replaces the object or
		// moves it.
		if(map.getCollectable(collo.id) == null){
			map.addCollectable(parseObjectFromPacket(collo));
		}
	}
	
	// removes collectables on the map that are absent from the packets
	void cleanUpCollectables(CollectableInPacket[] collos){
		// The list is created only when something needs removing, and removal waits until the scan
		// is done. The scan compares every map item with every packet.
		List<CollectableObject> toRemove = null;
		
		for(CollectableObject collo : map.getCollectables()){
			boolean foundOnMap = false;
			
			for(CollectableInPacket p : collos){
				if(collo.getId() == p.id){
					foundOnMap = true;
					break;
				}
			}
			
			if(!foundOnMap){
				if(toRemove == null){
					toRemove = new ArrayList<>(); 
				}
				toRemove.add(collo);
			}
			
		}
		
		if(toRemove != null){
			map.removeCollectables(toRemove);
		}
		
	}
	
	CollectableObject parseObjectFromPacket(CollectableInPacket collo){
		CollectableObject obj = null;
		// Any type other than GARBAGE or RESOURCE is treated as a reward box, and its subtype
		// picks pumpkin, coffin or, by default, bonus.
		if(collo.type == CommonCollectables.GARBAGE){
			obj = new GarbageBox();
		}else if(collo.type == CommonCollectables.RESOURCE){
			obj = new ResourceBox(collo.subtype); 
		}else {
			if(collo.subtype == CommonRewardBox.TYPE_PUMPKIN){
				obj = new PumpkinBox();
			}else if(collo.subtype == CommonRewardBox.TYPE_COFFIN){
				obj = new CoffinBox();
			}else{
				obj = new BonusBox();
			}
			
		}
		
		// The id and position come from the packet; the click listener gets the world and this new
		// object.
		obj.setId(collo.id);
		obj.setRealPosition(collo.x, collo.y);
		obj.addListener(new CollectableClickListener(world, obj));
		
		return obj;
		
	}

}
