package com.telnetia.commons.equip;

/**
 * Holds only public mutable fields. Each one starts at 0 or false until set.
 */
public class ExtensionState {
    public int extType;
    public int fullActiveTime;
    public int fullCooldownTime;
    public boolean enabled; //whether or not slot is activated on ship
    public boolean activated; //active by player
    public boolean ready;
    public int ammo;

    public int activeTimeout;
    public int cooldownTimeout;
}
