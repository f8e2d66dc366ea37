/*
 * Batches several user actions, each an action id with string data, into one packet.
 */
package com.telnetia.commons.packets;

public class UserActionsPacket {
    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class UserAction {
        public int actionId;
        public String data;
    }
    public UserAction[] actions;
}
