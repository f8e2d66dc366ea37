/*
 * Wheel button that selects a laser ammo type. The icon, tint and title come from the type, and
 * the amount tracks the player's count for that type. Type 6 is also reloadable: each change of
 * the player's last MRS shot restarts its reload from the full time.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel.models;

import com.badlogic.gdx.graphics.Color;
import com.telnetia.commons.Settings;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.util.AmountChangeListener;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelButtonModel;

public class LaserButtonModel extends WheelButtonModel {

    public LaserButtonModel(final int laserType, final NetOutUserHandler shipHandler) {
        this.id = laserType;
        singleActive = true;
        iconFromActive = true;

        // Type 5 has its own icon; every other type uses the generic laser icon.
        if(laserType == 5) iconTextureId = "icons/aslaser_btn.png";
        else iconTextureId = "icons/laser.png";

        Color color = Color.WHITE;
        if(laserType == 1) color = UI.COLOR_10;
        else if(laserType == 2) color = UI.COLOR_11;
        else if(laserType == 3) color = UI.COLOR_12;
        else if(laserType == 4);
        else if(laserType == 6) {
            color = UI.COLOR_14;
            reloadable = true;
            reloadFullTime = Settings.MRS_LASER_RELOAD_TIME;

            WorldScreen.playerState.lastMrsShot.addOnChangeListener(new Flag.OnValueChangeListener<Long>() {
                @Override
                public void onChange(Long oldValue, Long newValue) {
                    // Any new shot time, whatever its value, restarts the countdown from the full
                    // reload time.
                    reloadTime = reloadFullTime;
                    state.set(State.RELOAD);
                }
            });

            hasPreview = true;
        }

        // Only applied when the sector button sees a non-null icon texture, which is always set
        // above.
        iconColor = color;

        title = S.getLaserAmmoName(laserType);

        clickListener = new ClickListener() {
            @Override
            public void onClick() {
                shipHandler.switchLaser(laserType);
            }
        };

        WorldScreen.playerState.lasersAmount.addChangeListener(laserType, new AmountChangeListener.OnValueChangeListener() {
            @Override
            public void onChange(Integer oldValue, Integer newValue) {
                amount.set(newValue);
            }
        });
    }
}
