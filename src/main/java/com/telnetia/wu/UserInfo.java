/*
 * Plain data holder for a user's id, name, rank, level, experience, the long fields plt, hnr and
 * btc, rocket, energy and ammo counts, laser type and premium remaining, as public fields with no
 * logic.
 */
package com.telnetia.wu;

public class UserInfo {
    public int id;
    public String name;

    public int rank;

    public int lvl;
    public long exp;

    public long plt;
    public long hnr;
    public long btc;

    public int rocket1;
    public int rocket2;
    public int rocket3;

    public int grEnergy;
    public int maEnergy;
    public int elEnergy;
    public int nuEnergy;

    public int laserType;
    public int glAmmo;
    public int blAmmo;
    public int rlAmmo;
    public int wlAmmo;
    public int asAmmo;

    public int mrsAmmo;

    public long premiumRemaining;
}
