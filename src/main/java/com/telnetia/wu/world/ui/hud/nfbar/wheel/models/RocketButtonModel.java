/*
 * Wheel button that selects a rocket type: a click sends the switch request, and the amount
 * follows the player's stock of that rocket type.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel.models;

import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.util.AmountChangeListener;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelButtonModel;

public class RocketButtonModel extends WheelButtonModel {

    public RocketButtonModel(final int rocketType) {
        id = rocketType;
        singleActive = true;
        iconFromActive = true;

        // Types other than 2 and 3, including unknown ones, fall back to the first rocket icon.
        if(rocketType == 3) iconTextureId = "icons/rocket3icon.png";
        else if(rocketType == 2) iconTextureId = "icons/rocket2icon.png";
        else iconTextureId = "icons/rocket1icon.png";

        title = S.getRocketAmmoName(rocketType);

        clickListener = new ClickListener() {
            @Override
            public void onClick() {
                PacketsSender.sendRocketSwitchRequest(rocketType);
            }
        };

        WorldScreen.playerState.rocketsAmount.addChangeListener(rocketType, new AmountChangeListener.OnValueChangeListener() {
            @Override
            public void onChange(Integer oldValue, Integer newValue) {
                // The old value is ignored; the amount simply mirrors the latest count.
                amount.set(newValue);
            }
        });
    }
}
