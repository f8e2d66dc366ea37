/*
 * Flag listener that passes a changed id value to the ship info view.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;

public class FlagIdChangeListener implements Flag.OnValueChangeListener<Integer> {
    final ShipInfo shipInfo;

    public FlagIdChangeListener(ShipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Integers are compared with equals, not ==, so values outside the boxed cache still
        // compare correctly.
        if (oldValue.equals(newValue))
            return;

        shipInfo.setId(newValue);
    }
}
