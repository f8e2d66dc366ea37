/*
 * Groups per-player combat state as public mutable holders: amount listeners for laser and rocket
 * counts, flags for laser and rocket type, an autoRocket toggle, the long flag lastMrsShot, and an
 * extension-state listener. Each is created with the instance, so none starts null.
 */
package com.telnetia.wu;

import com.telnetia.commons.flags.FlagBoolean;
import com.telnetia.commons.flags.FlagInteger;
import com.telnetia.commons.flags.FlagLong;
import com.telnetia.wu.util.AmountChangeListener;
import com.telnetia.wu.util.ExtensionStateChangeListener;
import com.telnetia.wu.util.FlagLaserType;

public class PlayerState {
    public AmountChangeListener lasersAmount = new AmountChangeListener();
    public AmountChangeListener rocketsAmount = new AmountChangeListener();

    public FlagLaserType laserType = new FlagLaserType();

    public FlagInteger rocketType = new FlagInteger();

    public FlagBoolean autoRocket = new FlagBoolean();

    public FlagLong lastMrsShot = new FlagLong();

    public ExtensionStateChangeListener extensionStateChangeListener = new ExtensionStateChangeListener();
}
