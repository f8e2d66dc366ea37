/*
 * Public-field clan member entry: id, name, integer role, long score and five permission switches.
 */
package com.telnetia.commons.packets.clan;

public class ClanMemberInPacket {
    public int id;
    public String name;
    public int role;
    public long score;
    public boolean joinCanBeDeclined, joinCanBeAccepted, canBeExcluded, roleCanBeSetted, canBecomeFounder;
}
