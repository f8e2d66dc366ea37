/*
 * Chat room config with id "f1", the first faction title, and both a large and a small icon.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.wu.S;

class ChatRoomVega extends ChatRoomConfig {

    ChatRoomVega() {
        super("f1");
        setTitle(S.CHAT_ROOM_FACTION_1);
        setIcon("icons/vega_lg.png");
        setIconSm("icons/vega_sm.png");
    }
}
