/*
 * An event carrying the map position that damage came from, held in a new Vector2 per event.
 */
package com.telnetia.wu.world.map.objects.objectevents;

import com.badlogic.gdx.math.Vector2;

public class DamageEvent extends Event{
    public Vector2 dmgSrcPos;

    public DamageEvent(float dmgSrcX, float dmgSrcY) {
        dmgSrcPos = new Vector2();
        dmgSrcPos.set(dmgSrcX, dmgSrcY);
    }
}
