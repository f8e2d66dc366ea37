/*
 * Flag listener that passes a changed lock state value to the ship lock view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.ShipLock;

public class FlagInLockStateChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipLock shipLock;

    public FlagInLockStateChangeListener(ShipLock shipLock) {
        this.shipLock = shipLock;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal values return early, so setLock runs only on a real change.
        if (oldValue.equals(newValue))
            return;

        shipLock.setLock(newValue);
    }
}
