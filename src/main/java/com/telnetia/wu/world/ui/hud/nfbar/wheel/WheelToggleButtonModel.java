/*
 * Model for a wheel button that carries a checked flag and is marked with type 1.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.telnetia.commons.flags.FlagBoolean;

public class WheelToggleButtonModel extends WheelButtonModel {
    public FlagBoolean checked = new FlagBoolean();

    public WheelToggleButtonModel() {
        type = 1;
    }
}
