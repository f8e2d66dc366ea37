/*
 * Flag listener that passes a changed clan tag string to the ship info view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagClanTagChangeListener implements Flag.OnValueChangeListener<String> {
    final ShipInfo shipInfo;

    public FlagClanTagChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(String oldValue, String newValue) {
        // Strings are compared with equals, so equal text with a different instance is skipped.
        if (oldValue.equals(newValue))
            return;

        shipInfo.setClan(newValue);
    }
}
