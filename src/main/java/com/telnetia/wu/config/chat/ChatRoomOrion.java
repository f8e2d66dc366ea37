/*
 * Chat room config with id "f3", the third faction title, and both a large and a small icon.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.wu.S;

class ChatRoomOrion extends ChatRoomConfig {

    ChatRoomOrion() {
        super("f3");
        setTitle(S.CHAT_ROOM_FACTION_3);
        setIcon("icons/orion_lg.png");
        setIconSm("icons/orion_sm.png");
    }
}
