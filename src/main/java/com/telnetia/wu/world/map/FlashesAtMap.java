/*
 * Spawns short-lived visual effects for rockets and destroyed objects: each method takes an
 * instance from the libGDX Pools cache for its class, initialises it, registers it with the
 * inherited MapObjectPool and attaches it to a map layer.
 */
package com.telnetia.wu.world.map;

import com.badlogic.gdx.utils.Pools;
import com.telnetia.wu.objects.animation.Explosion;
import com.telnetia.wu.world.map.objects.MapObjectPool;
import com.telnetia.wu.world.map.objects.RocketShot;
import com.telnetia.wu.world.map.objects.flashes.RocketExplosion;
import com.telnetia.wu.world.map.objects.flashes.RocketTrail;

public class FlashesAtMap extends MapObjectPool {

  FlashesAtMap(Map map){
    super(map);
  }

  public void addRocketTrail(RocketShot shot){
    RocketTrail trail = Pools.get(RocketTrail.class).obtain();
    trail.init(shot);
    addObject(trail);
    // Trails go into the background layer, which draws beneath the ships' layer, while explosions
    // go to the top layer above them.
    getMap().addToBgGroup(trail);
  }

  public void addRocketExplosion(RocketShot shot){
    RocketExplosion ex = Pools.get(RocketExplosion.class).obtain();
    ex.init(shot);
    addObject(ex);
    getMap().addToTopGroup(ex);
  }

  public void addDestructionExplosion(float x, float y){
    Explosion ex = Pools.get(Explosion.class).obtain();
    // Unlike the rocket effects, this explosion is placed by coordinates rather than tied to a
    // shot.
    ex.init(x, y);
    addObject(ex);
    getMap().addToTopGroup(ex);
  }
}
