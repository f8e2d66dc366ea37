/*
 * Flag listener that asks the user info panel to refresh its cargo display when the cargo flag
 * changes.
 */
package com.telnetia.wu.world.map.objects.ship.flags;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.ui.hud.UserInfoPanel;

public class FlagCargoChangeListener implements Flag.OnValueChangeListener<Integer> {
    final UserInfoPanel infoPanel;

    public FlagCargoChangeListener(UserInfoPanel ship) {
        this.infoPanel = ship;
    }

    @Override
    public void onChange(Integer oldValue, Integer newValue) {
        // Equal values return early; updateCargo gets no argument.
        if (oldValue.equals(newValue))
            return;

        infoPanel.updateCargo();
    }
}
