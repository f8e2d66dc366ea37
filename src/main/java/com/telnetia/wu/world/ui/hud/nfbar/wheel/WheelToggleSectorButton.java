/*
 * Wheel sector that replaces the amount label with an ON/OFF label bound to the model's checked
 * flag, and never shows the active highlight.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.ui.UI;

public class WheelToggleSectorButton extends WheelSectorButton {

    Label toggleLbl;

    public WheelToggleSectorButton(WheelToggleButtonModel model) {
        super(model);

        // Safe when showAmount was false and the label was never attached.
        amountLbl.remove();

        toggleLbl = new Label("", UI.LABEL_STYLE_MINOR);
        // Added last, so the stacking puts it at the bottom of the info group.
        infoGroup.addActor(toggleLbl);

        // Shows OFF until the first checked change arrives, whatever the flag holds now.
        toggle(false);

        model.checked.addOnChangeListener(new Flag.OnValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                toggle(newValue);
            }
        });
    }

    public void toggle(boolean checked) {
        toggleLbl.setText(checked ? "ON" : "OFF");
        UI.refreshLabelSize(toggleLbl);
        setupInfoPositions();
    }

    @Override
    public void setActive(boolean active) {
        // toggle buttons ignore the active highlight
    }
}
