/*
 * Public-field diplomacy entry between two integer ids, with an incoming switch and state
 * switches, plus switches for which send, decline, accept and cancel actions are allowed.
 */
package com.telnetia.commons.packets.clan;

public class ClanDiplomacyInPacket {
    public boolean incoming;
    public int from, to;
    public boolean neutral, inNAP, inWar, inAli, accepted;
    public boolean napCanBeSent, warCanBeSent, aliCanBeSent;
    public boolean canBeDeclined, canBeAccepted, canBeCancelled;
}
