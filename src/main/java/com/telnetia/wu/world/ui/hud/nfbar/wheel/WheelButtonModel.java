/*
 * Holds the data for one wheel button, with observable flags that WheelButton and Wheel subscribe
 * to. State starts ENABLED, and only ENABLED lets a button hover, become active or fire its click
 * listener. HIDDEN removes it from the wheel's layout.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.telnetia.commons.flags.Flag;
import com.telnetia.commons.flags.FlagFloat;
import com.telnetia.commons.flags.FlagInteger;
import com.telnetia.wu.util.Updatable;

public class WheelButtonModel implements Updatable {

    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_TOGGLE = 1;

    /**
     * Decides which sector actor WheelButton builds; TYPE_TOGGLE requires a
     * WheelToggleButtonModel.
     */
    public int type = TYPE_PLAIN;

    public int id;
    public Flag<State> state = new Flag<State>(){{
        set(State.ENABLED);
    }};
    public Color iconColor = Color.WHITE;
    public String iconTextureId;
    public String title = "";
    public FlagInteger amount = new FlagInteger();
    public boolean reloadable;
    /**
     * reloadTime is counted down in milliseconds by WheelButton; reloadProgress gets reloadTime /
     * reloadFullTime.
     */
    public float reloadFullTime, reloadTime;
    public FlagFloat reloadProgress = new FlagFloat();
    public boolean hasPreview;
    /**
     * singleActive buttons deactivate one another when any one of them is chosen.
     */
    public boolean iconFromActive, singleActive, showAmount = true;
    public ClickListener clickListener;


    @Override public void update(float delta) {

    }

    public enum State {
        ENABLED,
        DISABLED,
        ACTIVE,
        RELOAD,
        ACTIVE_RELOAD,
        HIDDEN
    }

    public interface ClickListener {
        void onClick();
    }

    public boolean isHidden() {
        return state.get() == State.HIDDEN;
    }

    public boolean isDisabled() {
        return state.get() == State.DISABLED;
    }
}
