/*
 * Holds one chat room's config and a bounded history of pooled MessageModel objects. addMessage
 * evicts the oldest entry past MAX_MESSAGES, fills a pooled instance and passes it synchronously
 * to the single msgListener that a view sets. Construction seeds the history with a system message
 * carrying the room title.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.commons.Settings;
import com.telnetia.wu.config.chat.ChatRoomConfig;

class RoomModel {

    private static final int MAX_MESSAGES = 100;
    private final ChatRoomConfig config;
    private final Array<MessageModel> messages = new Array<>(MAX_MESSAGES);
    private final Pool<MessageModel> messagesPool = new Pool<MessageModel>() {
        @Override
        protected MessageModel newObject() {
            return new MessageModel();
        }
    };

    RoomModel(ChatRoomConfig config) {
        this.config = config;
        // status 2 = system
        MessageModel welcomePicker = addMessage("System", config.getTitle(), Settings.CHAT_SYSTEM);
        // The seeded message is marked not new. msgListener is still null at this point, so no
        // view is told about it.
        welcomePicker.isNewMessage = false;
    }
    MessageModel addMessage(String author, String msgText, int status) {

        // At 100 entries the oldest message goes back to the pool and is removed, so the array
        // never exceeds 100. That instance can then be reused by a later add.
        if (messages.size >= MAX_MESSAGES) {
            MessageModel first = messages.get (0);
            messagesPool.free(first);
            messages.removeIndex(0);
        }

        MessageModel msg = messagesPool.obtain();
        msg.author = author;
        msg.text = msgText;
        msg.status = status;
        msg.isNewMessage = true;

        messages.add(msg);

        if (msgListener != null) {
            msgListener.onNewMessage(msg);
        }

        return msg;
    }

    Array<MessageModel> getMessages() {
        return messages;
    }

    @Override
    public String toString() {
        return "  " + config.getTitle();
    }

    public String getId() {
        return config.getId();
    }

    String getTitle() {
        return config.getTitle();
    }
    ChatRoomConfig getConfig() {
        return config;
    }
    MessageListener msgListener;
    interface MessageListener {
        void onNewMessage(MessageModel msg);
    }

}
