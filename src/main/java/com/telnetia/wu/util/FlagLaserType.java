package com.telnetia.wu.util;

import com.telnetia.commons.flags.Flag;
import com.telnetia.commons.flags.FlagInteger;

/** Stores and observes current selected laser (ammo) type flag. */
public class FlagLaserType extends FlagInteger {

    /** Previously selected ammo type. */
    private int prevType = 1;

    public FlagLaserType() {
        addOnChangeListener(new Flag.OnValueChangeListener<Integer>() {
            @Override
            public void onChange(Integer oldValue, Integer newValue) {
                if (oldValue == newValue) return;
                // Non-positive old values are remembered as 1, so getPrevAmmoType never returns
                // less than 1.
                prevType = oldValue > 0 ? oldValue : 1;
            }
        });
    }

    public int getPrevAmmoType() {
        return prevType;
    }

}
