/*
 * Shows the messages of one chat room in a scrolling vertical list over a background pane, newest
 * at the top. setRoom detaches its listener from the previous room, attaches it to the new one and
 * replays the stored messages. After that, each message the room adds arrives through addMessage.
 * Message views come from a pool, and the list is capped at MAX_MESSAGES by recycling the oldest
 * view.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.spui.button.SpAeroPane;

class MessagesListView extends SpWidgetGroup {


    private static final int VIEW_PADDING = 10;
    /**
     * Lower than RoomModel's limit of 100, so a room can hold more messages than this list shows.
     */
    private static final int MAX_MESSAGES = 70;
    private Actor bg;
    private VerticalGroup list;
    private Pool<Message> messagesPool = new ChatMessageViewPool();

    private RoomModel.MessageListener messageListener = this::addMessage;

    private RoomModel room;
    private ScrollPane scrollPane;

    MessagesListView() {

        bg = new SpAeroPane();
        addActor(bg);

        list = new VerticalGroup();
        list.left();
        list.wrap(false);
        list.columnLeft();
        list.grow();
        list.space(1);

        scrollPane = new SpScrollPane(list);

        addActor(scrollPane);
    }

    /**
     * room must be non-null because its listener field is written unconditionally. Clearing first
     * leaves only the new room's messages, with the oldest at the bottom.
     */
    void setRoom(RoomModel room) {
        list.clear();

        if (this.room != null) {
            this.room.msgListener = null;
        }

        this.room = room;

        room.msgListener = messageListener;
        Array<MessageModel> msgList = room.getMessages();
        for (MessageModel msg : msgList) {
            addMessage(msg);
        }
    }

    boolean hasRoom() {
        return room != null;
    }

    private void addMessage(MessageModel msg) {
        // New views go in at index 0, so the last child is the oldest. It is returned to the pool
        // and removed before a new view is obtained, which keeps the count at 70.
        if (list.getChildren().size >= MAX_MESSAGES) {
            int idx = list.getChildren().size-1;
           Message cached = (Message) list.getChild(idx);
            messagesPool.free(cached);
            list.getChild(idx).remove();
        }

        Message textLabel = messagesPool.obtain();
        textLabel.init(msg);

        list.addActorAt(0, textLabel);
    }

    @Override
    public void layout() {
        super.layout();

        // The pane is inset by VIEW_PADDING on each side and centered; for example, a 300x200 view
        // gives a 280x180 pane.
        scrollPane.setSize(getWidth()-VIEW_PADDING*2, getHeight()-VIEW_PADDING*2);
        scrollPane.setPosition(getWidth()/2, getHeight()/2, Align.center);
    }

    private static class ChatMessageViewPool extends Pool<Message> {
        @Override
        protected Message newObject() {
            return new Message();
        }
    }

}
