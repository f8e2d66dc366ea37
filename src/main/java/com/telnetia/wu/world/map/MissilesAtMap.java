/*
 * Spawns pooled laser and rocket projectiles: each is taken from the libGDX Pools cache,
 * initialised, tracked by the inherited MapObjectPool and placed in a map layer.
 */
package com.telnetia.wu.world.map;

import com.badlogic.gdx.utils.Pools;
import com.telnetia.wu.world.map.objects.LaserShot;
import com.telnetia.wu.world.map.objects.MapObjectPool;
import com.telnetia.wu.world.map.objects.RocketShot;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class MissilesAtMap extends MapObjectPool {

  MissilesAtMap(Map map){
    super(map);
  }

  public void addLaserShot(LaserShot.Params params){
    LaserShot head = Pools.get(LaserShot.class).obtain();
    head.init(params);
    addObject(head);
    getMap().addToTopGroup(head);
    // Laser shots go to the back of the top layer, beneath the explosions drawn there.
    head.toBack();
  }

  public void addRocketShot(int level, Ship owner, Ship target, boolean remote){
    RocketShot head = Pools.get(RocketShot.class).obtain();
    head.init(getMap(), level, owner, target, remote);
    addObject(head);
    // Rockets draw in the background layer, beneath the ships.
    getMap().addToBgGroup(head);
  }
}
