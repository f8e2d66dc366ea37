/*
 * Flag listener that asks the ship info view to refresh its shield display.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagShieldChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipInfo shipInfo;

    public FlagShieldChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal values return early; updateShields gets no argument.
        if (oldValue.equals(newValue))
            return;

        shipInfo.updateShields();
    }
}
