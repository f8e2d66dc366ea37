/*
 * Flag listener that sends a new clan relation value to the ship info view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagClanRelationChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipInfo shipInfo;

    public FlagClanRelationChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal old and new values return early, so setClanRelation runs only on a real change.
        if (oldValue.equals(newValue))
            return;

        shipInfo.setClanRelation(newValue);
    }
}
