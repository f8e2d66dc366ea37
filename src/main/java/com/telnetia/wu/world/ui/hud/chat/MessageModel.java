/*
 * Data for one chat message; Message.init clears isNewMessage once it is shown.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.utils.Pool;

class MessageModel implements Pool.Poolable {

    String author, text;
    int status;
    boolean isNewMessage;

    @Override public void reset() {

    }
}
