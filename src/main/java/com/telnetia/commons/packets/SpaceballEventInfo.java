/*
 * Public-field message with a scores array, a goal switch and an integer leader value.
 */
package com.telnetia.commons.packets;

public class SpaceballEventInfo {
    public int[] scores;
    public boolean goal;
    public int leader;
}
