/*
 * Public-field clan summary: id, name, tag, leader, created text, member count and long score.
 */
package com.telnetia.commons.packets.clan;

public class ClanInPacket {
    public int id;
    public String name;
    public String tag;
    public String leader;
    public String created;
    public int membersCount;
    public long score;
}
