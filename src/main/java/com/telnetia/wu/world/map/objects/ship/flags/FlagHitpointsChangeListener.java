/*
 * Flag listener that asks the ship info view to refresh its hit points display.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagHitpointsChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipInfo shipInfo;

    public FlagHitpointsChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal values return early; updateHP gets no argument.
        if (oldValue.equals(newValue))
            return;

        shipInfo.updateHP();
    }
}
