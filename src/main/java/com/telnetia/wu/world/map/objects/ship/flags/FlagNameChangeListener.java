/*
 * Flag listener that passes a changed ship name string to the ship info view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagNameChangeListener implements Flag.OnValueChangeListener<String> {
    final ShipInfo shipInfo;

    public FlagNameChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(String oldValue, String newValue) {
        // Strings are compared with equals, so equal text returns before setName is called.
        if (oldValue.equals(newValue))
            return;

        shipInfo.setName(newValue);
    }
}
