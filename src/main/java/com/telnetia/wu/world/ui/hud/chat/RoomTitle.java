/*
 * Label in the main UI style that starts out showing S.CHAT_ROOM_GLOBAL.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.S;
import com.telnetia.wu.world.ui.UI;

class RoomTitle extends Label {

    RoomTitle() {
        super(S.CHAT_ROOM_GLOBAL, UI.LABEL_STYLE_MAIN);
    }

}
