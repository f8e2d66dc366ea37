/*
 * Wheel button for one ship extension. A click sends the extension's activation request. Each
 * ExtensionState update from the player state sets the ammo count, the display state and the
 * reload timings.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel.models;

import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.util.ExtensionStateChangeListener;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelButtonModel;

public class ExtensionButtonModel extends WheelButtonModel {
    private int extType;

    public ExtensionButtonModel(final int extType, final NetOutUserHandler shipHandler) {
        this.extType = extType;

        // Reloadable, so the sector button wires its loader to state and reloadProgress.
        reloadable = true;
        hasPreview = true;

        clickListener = new ClickListener() {
            @Override
            public void onClick() {
                // Extension types not listed here make the click do nothing.
                if(extType == Extension.NB_MODULE) shipHandler.nuclearBombActivate();
                else if(extType == Extension.EMP_MODULE) shipHandler.EmpActivate();
                else if(extType == Extension.WS_MODULE) shipHandler.wallShieldActivate();
                else if(extType == Extension.INVIS_MODULE) shipHandler.invisActivate();
                else if(extType == Extension.FAST_REPAIR) shipHandler.fastRepActivate();
                else if(extType == Extension.ENERGY_TRANSFER) shipHandler.enTransferActivate();
            }
        };

        this.iconTextureId = Assets.getSmallExtensionIcon(extType);

        WorldScreen.playerState.extensionStateChangeListener.addListener(extType, new ExtensionStateChangeListener.OnValueChangeListener() {
            @Override
            public void onChange(ExtensionState state) {
                // Ammo is copied before the state is decided, so the zero-ammo check below sees
                // the new value.
                amount.set(state.ammo);
                // Not enabled gives HIDDEN. Enabled and not ready gives ACTIVE_RELOAD when
                // activated (active timings) or RELOAD otherwise (cooldown timings). Enabled and
                // ready gives ENABLED.
                if (state.enabled) {
                    if (!state.ready){
                        if(state.activated) {
                            ExtensionButtonModel.this.state.set(State.ACTIVE_RELOAD);
                            ExtensionButtonModel.this.reloadFullTime = state.fullActiveTime;
                            ExtensionButtonModel.this.reloadTime = state.activeTimeout;
                        }
                        else {
                            ExtensionButtonModel.this.state.set(State.RELOAD);
                            ExtensionButtonModel.this.reloadFullTime = state.fullCooldownTime;
                            ExtensionButtonModel.this.reloadTime = state.cooldownTimeout;
                        }
                    }
                    else ExtensionButtonModel.this.state.set(State.ENABLED);

                    // Zero ammo overrides any of the enabled states, so an extension with 0 ammo
                    // shows DISABLED even mid-reload.
                    if(amount.get() == 0) ExtensionButtonModel.this.state.set(State.DISABLED);
                }
                else ExtensionButtonModel.this.state.set(State.HIDDEN);
            }
        });
    }
}
