/*
 * Chat room config with id "f2", the second faction title, and both a large and a small icon.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.wu.S;

class ChatRoomSolar extends ChatRoomConfig {

    ChatRoomSolar() {
        super("f2");
        setTitle(S.CHAT_ROOM_FACTION_2);
        setIcon("icons/solar_lg.png");
        setIconSm("icons/solar_sm.png");
    }
}
