/*
 * Sets a ship's vertical bobbing: maximum offset 4, a speed of 1.5 plus a random 0 to 2, and a
 * random starting offset between -4 and 4. A negative start makes the bob head down first, and
 * EngineTracesLayer adds the current offset to each trail point.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.telnetia.wu.world.map.objects.ObjectFluctuation;

public class ShipFluctuation extends ObjectFluctuation {
    public ShipFluctuation() {
        setMaxOffset(4);
        setSpeed(1.5f);
        randomize();
    }

    private void randomize() {
        setOffset((float) (Math.random() * 2 - 1) * getMaxOffset());
        setSpeed(getSpeed() + (float) Math.random() * 2);
        if (getOffset() < 0)
            setDirectionUp(false);
    }
}
