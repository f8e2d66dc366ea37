/*
 * Public-field map description: id, size, name, tradeStation array, spaceStation switch with ssx
 * and ssy floats, and TPort teleports with position, type and subtype.
 */
package com.telnetia.commons.packets;

public class MapInfoPacket {
    public int mapId, width, height;
    public String name;
    public int[] tradeStation;
    public static class TPort {
        public int x, y, type, subtype;
    }
    public boolean spaceStation;
    public float ssx, ssy;
    public TPort[] teleports;
}
