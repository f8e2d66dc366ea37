/*
 * Flag listener that passes a changed faction value to the ship info view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagFactionChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipInfo shipInfo;

    public FlagFactionChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal Integer values return early, so setFaction is called only on a real change.
        if (oldValue.equals(newValue))
            return;

        shipInfo.setFaction(newValue);
    }
}
