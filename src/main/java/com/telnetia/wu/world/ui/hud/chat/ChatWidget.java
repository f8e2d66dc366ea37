/*
 * Lays out the chat view, with a title, input field, room buttons and a message list, and wires
 * them to a ChatModel through listener fields. Typed messages go to the server for the active
 * room; room clicks and TAB cycling change the active room, and that change updates the title,
 * message list and highlighted button. When a new room list arrives, a room is picked by a fixed
 * order of rules. Incoming messages are stored in the model and, under user settings, also echoed
 * to the HUD log while the chat is not showing.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Lang;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.spui.SpTable;
import com.telnetia.wu.config.chat.ChatRoomConfig;
import com.telnetia.wu.world.ui.hud.frame.HUDFrame;

class ChatWidget extends SpTable {

    private ChatFrame frame;

    private ChatModel model;

    /**
     * Each subview is created here and lives for the widget's lifetime.
     */
    private Label roomName = new RoomTitle();
    private InputField inputField = new InputField();
    private RoomsListView roomsList = new RoomsListView();
    private MessagesListView messages = new MessagesListView();

    /**
     * One reusable fade action, restarted on each toggle.
     */
    private AlphaAction toggleAction = new AlphaAction();

    /** Time when the first message was received. */
    private long firstMessageTime;
    /** Time when the chat widget was created. */
    private long startedTime = JTime.now();

    ChatWidget(ChatFrame frame) {
        this.frame = frame;

        // Reads room configs from the screen, so the frame must already hold its screen.
        model = new ChatModel(frame.getScreen().chatRoomConfigs);

        // Three columns: room buttons on the left, content in the middle and an empty 70 px column
        // on the right that balances the 70 px room list, keeping the middle column centered.
        columnDefaults(1).padLeft(2).padRight(2);
        add();
        add(roomName);
        add();
        row();
        add();
        add(inputField).fill().spaceBottom(2);
        add();
        row();
        add(roomsList).top().minWidth(70);
        add(messages).expand().fill();
        add().prefWidth(70);

        // Sends to the server only; nothing is added to the model locally, and the message is
        // dropped when no room is active.
        inputField.messageSendListener = msg -> {
            RoomModel room = model.getActiveRoom();
            if (room == null) return;
            PacketsSender.sendChatMessage(room.getId(), msg);
        };

        // TAB cycles rooms; the backward flag comes from the shift key.
        inputField.nextRoomSelectListener = (backward) -> {
            model.switchToNextRoom(backward);
        };

        roomsList.roomSelectListener = model::setActiveRoom;

        // If the message list already shows a room, the room with the active room's id is kept;
        // with duplicate ids the last match wins.
        model.roomsListener = rooms -> {
            roomsList.setRooms(rooms);
            RoomModel targetRoom = null;
            if (messages.hasRoom()) {
                for (RoomModel rm : rooms) {
                    if (rm.getId().equals(model.getActiveRoom().getId())) {
                        targetRoom = rm;
                    }
                }
            }
            // The labelled block lets a match leave both loops and the if at once.
            outer:
            if (targetRoom == null) {
                // With remember-last-room on, the saved id is used; otherwise only RU, PL, DE, TR
                // and ES look for a room whose id equals the language name.
                if (UserPrefs.CHAT_REMEMBER_LAST_ROOM.get()) {
                    // switch to the last selected room
                    if (UserPrefs.CHAT_LAST_ROOM.get() != null) {
                        String lastRoomId = UserPrefs.CHAT_LAST_ROOM.get();
                        for (RoomModel rm : rooms) {
                            if (rm.getId().equals(lastRoomId)) {
                                targetRoom = rm;
                                break outer;
                            }
                        }
                    }
                } else {
                    // otherwise, we use the room equal to the language if there is one
                    Lang lang = UserPrefs.LANG;
                    if (lang == Lang.RU || lang == Lang.PL || lang == Lang.DE || lang == Lang.TR || lang == Lang.ES) {
                        for (RoomModel rm : rooms) {
                            if (rm.getId().equals(lang.toString())) {
                                targetRoom = rm;
                                break outer;
                            }
                        }
                    }
                }
            }

            // Without any match, the first room is used, and with an empty list the active room is
            // left unchanged.
            if (targetRoom == null) {
                // fall back to the first room
                if (rooms.size > 0) {
                    targetRoom = rooms.get(0);
                }
            }
            if (targetRoom != null) {
                model.setActiveRoom(targetRoom);
            }
        };

        // Keeps title, list and button highlight in step with the model.
        model.activeRoomSetListener = room -> {
            messages.setRoom(room);
            roomName.setText(room.getTitle());
            roomsList.toggleButton(room.getId());
        };

        // Starts at 600 by 300; ChatFrame.layout later resets the height.
        setSize(getPrefWidth(), 300);
    }

    void addMessage(String roomId, String author, String text, int status) {
        // The author and text here are the raw strings; ChatModel escapes only its own copies, so
        // the log shows them unescaped.
        ChatRoomConfig config = frame.getScreen().chatRoomConfigs.getConfig(roomId);
        model.addMessage(roomId, author, text, status);

        if (firstMessageTime == 0) {
            firstMessageTime = JTime.now();
        }

        // The message is already stored in the model; only the log echo is skipped during the
        // start-up window.
        if (!JTime.ready(300, firstMessageTime) && !JTime.ready(5000, startedTime)) {
            // messages arriving right after start are not written to the log
            return;
        }


        // The log echo needs the frame not in the SHOWING state and the write-to-log preference
        // on.
        if (frame.getVisibilityState() != HUDFrame.VisibilityState.SHOWING &&
                UserPrefs.CHAT_WRITE_MSG_IN_LOG_IF_MINIMIZED.get()) {

            // With current-tab-only on, messages for other rooms, or any message while no room is
            // active, are not logged.
            if (UserPrefs.CHAT_WRITE_MSG_IN_LOG_CUR_TAB_ONLY.get() && (model.getActiveRoom() == null || !roomId.equals(model.getActiveRoom().getId()))) {
                return;
            }

            frame.getScreen().ui.hud.flog.addChatMessage(config, author + ": " + text);
        }
    }

    void setAvailableRooms(String[] rooms) {
        model.setAvailableRooms(rooms);
    }

    Actor getKeyboardFocus() {
        return inputField.getKeyboardFocus();
    }

    void toggle(boolean on, float duration) {
        // The running fade is removed before the same action is reset and added again, so it is
        // never attached twice.
        removeAction(toggleAction);
        toggleAction.setAlpha(on ? 1f : 0f);
        toggleAction.setDuration(duration);
        toggleAction.restart();
        addAction(toggleAction);
        // Unsent text is cleared at once when hiding, while the fade is still running.
        if (!on) inputField.empty();
    }

    /**
     * Fixed width that ChatFrame uses for the widget.
     */
    @Override public float getPrefWidth() {
        return 600;
    }
}
