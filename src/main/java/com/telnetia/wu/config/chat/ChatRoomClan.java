/*
 * Chat room config with id "clan", a localized title and only a small icon.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.wu.S;

class ChatRoomClan extends ChatRoomConfig {

    ChatRoomClan() {
        super("clan");
        setTitle(S.CHAT_ROOM_CLAN);
        setIconSm("icons/clan_sm.png");
    }
}
