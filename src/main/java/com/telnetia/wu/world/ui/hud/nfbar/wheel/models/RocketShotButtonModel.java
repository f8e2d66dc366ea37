/*
 * Toggle-style wheel button that fires a rocket on click and shows no amount.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel.models;

import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelToggleButtonModel;

public class RocketShotButtonModel extends WheelToggleButtonModel {
    public RocketShotButtonModel() {
        singleActive = true;
        iconFromActive = true;

        title = "Shot";
        // Must be set here, before the sector button reads it in its constructor.
        showAmount = false;

        iconTextureId = "icons/rocket_launch.png";

        clickListener = new ClickListener() {
            @Override
            public void onClick() {
                PacketsSender.sendRocketShotRequest();
            }
        };
    }
}
