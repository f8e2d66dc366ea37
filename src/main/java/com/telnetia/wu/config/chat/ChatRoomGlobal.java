/*
 * Chat room config with id "glob", a localized title and only a small icon.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.wu.S;

class ChatRoomGlobal extends ChatRoomConfig {

    ChatRoomGlobal() {
        super("glob");
        setTitle(S.CHAT_ROOM_GLOBAL);
        setIconSm("icons/global_sm.png");
    }
}
