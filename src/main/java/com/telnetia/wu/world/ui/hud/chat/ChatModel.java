/*
 * Keeps the chat rooms, their message lists and the active room, and tells the widget through two
 * listeners when the room list or the active room changes. It starts with only the global room and
 * no active room. Incoming messages are escaped for scene2d markup and routed to their room by id.
 * Room switching wraps around the list, and every selection is saved to user preferences.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.config.chat.ChatRoomConfigs;

class ChatModel {

    /**
     * Receives the whole new room list after setAvailableRooms.
     */
    interface OnRoomsSetListener {
        void onNewRoomsList(Array<RoomModel> rooms);
    }

    /**
     * Fired only when the active room actually changes.
     */
    interface ActiveRoomSetListener {
        void onRoomSet(RoomModel model);
    }

    /**
     * Builds rooms for ids not seen before.
     */
    private final ChatRoomConfigs roomConfigs;
    OnRoomsSetListener roomsListener;
    ActiveRoomSetListener activeRoomSetListener;

    /**
     * Order matches the last list given to setAvailableRooms.
     */
    private Array<RoomModel> rooms = new Array<>();
    /**
     * Null until the first setActiveRoom call.
     */
    private RoomModel activeRoom;

    ChatModel(ChatRoomConfigs chatRoomConfigs) {
        roomConfigs = chatRoomConfigs;
        // The global room exists before any room list arrives, so its messages are kept from the
        // start.
        RoomModel glob = new RoomModel(chatRoomConfigs.getConfig(Settings.CHAT_ROOM_GLOBAL));
        rooms.add(glob);
    }

    void addMessage(String roomId, String author, String text, int status) {
        // escaping brackets to prevent interpreting "[" as a start of markup tags in scene2d markup system
        author = author.replaceAll("\\[", "[[");
        text = text.replaceAll("\\[", "[[");

        RoomModel targetRoom = null;
        // Looks up the room by id.
        for (RoomModel rm : rooms) {
            if (rm.getId().equals(roomId)) {
                targetRoom = rm;
                break;
            }
        }
        if (targetRoom == null) {
            // unknown room, the message is dropped
            return;
        }

        targetRoom.addMessage(author, text, status);
    }

    void setAvailableRooms(String[] newRooms) {
        // Rooms whose id is still listed are reused as the same objects, so their messages and
        // identity survive; rooms missing from the new list are dropped, including the global
        // room.
        Array<RoomModel> oldRooms = rooms;
        rooms = new Array<>();
        for (String newRoomTag : newRooms) {
            RoomModel targetRoom = null;
            for (RoomModel oldRm : oldRooms) {
                if (oldRm.getId().equals(newRoomTag)) {
                    targetRoom = oldRm;
                    break;
                }
            }

            if (targetRoom == null) {
                targetRoom = new RoomModel(roomConfigs.getConfig(newRoomTag));
            }
            // A repeated tag adds the same old room twice, or two separate new rooms.
            rooms.add(targetRoom);
        }

        // The listener receives the new array itself.
        if (roomsListener != null) {
            roomsListener.onNewRoomsList(rooms);
        }
    }

    /** Sets active room and saves active room id in user's preferences. */
    void setActiveRoom(RoomModel model) {
        // Saved even when the room is already active, so the preference follows the last click.
        UserPrefs.CHAT_LAST_ROOM.set(model.getId());
        // Reference comparison; a room reused by setAvailableRooms counts as unchanged and fires
        // no event.
        if (model == activeRoom) return;
        activeRoom = model;
        if (activeRoomSetListener != null) activeRoomSetListener.onRoomSet(activeRoom);
    }

    /** Switches to the next room, or to the previous one when {@code backward} is set. */
    void switchToNextRoom(boolean backward) {
        // Needs at least one room; with no active room the index is -1, so forward lands on 0.
        int index = rooms.indexOf(activeRoom, true);
        int targetIndex = index + (backward ? -1 : 1);
        // Adding size before the modulo wraps negative indexes; with 3 rooms, going back from 0
        // gives (-1 + 3) % 3 = 2.
        targetIndex = (targetIndex + rooms.size) % rooms.size;
        RoomModel targetRoom = rooms.get(targetIndex);
        setActiveRoom(targetRoom);
    }

    RoomModel getActiveRoom() {
        return activeRoom;
    }
}
