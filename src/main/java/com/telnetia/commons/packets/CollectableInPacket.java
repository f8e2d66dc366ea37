/*
 * Public-field collectable entry: type, subtype, map presence, id and x, y position.
 */
package com.telnetia.commons.packets;

public class CollectableInPacket {
    public int subtype, type;
    public boolean existOnMap;
    public int id, x, y;
}
