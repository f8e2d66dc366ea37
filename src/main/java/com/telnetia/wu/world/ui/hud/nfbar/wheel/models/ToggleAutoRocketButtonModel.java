/*
 * Toggle wheel button for automatic rocket fire, whose checked flag follows the player's
 * autoRocket state.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel.models;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelToggleButtonModel;

public class ToggleAutoRocketButtonModel extends WheelToggleButtonModel {
    public ToggleAutoRocketButtonModel() {
        title = "Auto fire";

        clickListener = new ClickListener() {
            @Override
            public void onClick() {
                // The flag is flipped locally first and the new value is sent. Later autoRocket
                // changes from the player state overwrite it, so the server's answer wins.
                checked.set(!checked.get());
                PacketsSender.sendAutoRocketRequest(checked.get());
            }
        };

        WorldScreen.playerState.autoRocket.addOnChangeListener(new Flag.OnValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                checked.set(newValue);
            }
        });
    }
}
