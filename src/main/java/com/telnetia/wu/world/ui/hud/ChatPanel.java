/*
 * Builds a HUD chat panel with a room selector at the top, a scrolling message area in the middle,
 * and a text field with a send button at the bottom. Each room is a ChatRoom group of wrapped
 * labels, and the scroll pane shows the active room; switching rooms swaps the pane's widget.
 * Incoming text enters through addMessage, the server's room list through setAvailableRooms, and
 * typed text leaves through sendChatMessage. Lookups by room id always go through the rooms array,
 * which the select box also holds as its items.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.Lang;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.chat.ChatMessageResponse;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.elements.MyTextField;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanel;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;

public class ChatPanel extends HUDPanel {

    WorldScreen screen;
    ScrollPane container;
    UIBar splitBarTop, splitBarBottom;
    Label.LabelStyle messageStyle;
    SelectBox roomsBox;
    Array<ChatRoom> rooms;
    MyTextField inputField;
    ImageButton sendBtn;
    ChatRoom activeRoom;

    /**
     * Colour values spliced into labels as libGDX colour markup; the user colour is "#" plus the
     * hex form of Color.SKY.
     */
    String adminColor = "#fc4646";
    String systemColor = "#FFF000";
    String userColor = "#" + Color.SKY.toString();

    private long firstMessageTime;
    /**
     * Recomputed from the scroll position on every incoming message.
     */
    private boolean autoScroll = true;
    /**
     * Stays true until the first server room list arrives. While it is true, room switches are not
     * saved, and setAvailableRooms may pick the preferred room.
     */
    private boolean firstRoomsAssign = true;
    /**
     * Cap on labels per room; the oldest label is removed first.
     */
    private final int MAX_MESSAGES = 70;
    private long startedTime = JTime.now();

    public ChatPanel(WorldScreen screen) {
        super(new HUDPanelModel("chat"), S.CHAT.toUpperCase(), "chat");
        this.screen = screen;

        // box
        container = new ScrollPane(null, Assets.getSkin("uiskin.json"));
        container.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle containerStyle = new ScrollPane.ScrollPaneStyle(container.getStyle());
        containerStyle.background = new BaseDrawable();
        container.setStyle(containerStyle);
        addActor(container);

        // split
        splitBarTop = new UIBar();
        splitBarTop.setColor(UI.ACTIVE_COLOR);
        addActor(splitBarTop);
        splitBarBottom = new UIBar();
        splitBarBottom.setColor(UI.ACTIVE_COLOR);
        addActor(splitBarBottom);

        // message labels style
        Assets.getSkin("uiskin.json");
        messageStyle = new Label.LabelStyle();
        messageStyle.font = AFonts.get("osans12.ttf");

        // rooms box
        SelectBox.SelectBoxStyle roomsBoxStyle = new SelectBox.SelectBoxStyle(Assets.getSkin("uiskin.json").get(SelectBox.SelectBoxStyle.class));
        roomsBoxStyle.font = AFonts.get("osans12.ttf");
        roomsBoxStyle.fontColor = Color.SKY;
        roomsBoxStyle.background.setTopHeight(3);
        roomsBoxStyle.background.setBottomHeight(3);

        List.ListStyle listStyle = new List.ListStyle(roomsBoxStyle.listStyle);
        listStyle.font = AFonts.get("osans12.ttf");
        listStyle.fontColorSelected = Color.WHITE;
        listStyle.fontColorUnselected = Color.SKY;
        listStyle.background = listStyle.selection;
        listStyle.background.setTopHeight(5);
        listStyle.background.setBottomHeight(5);

        roomsBoxStyle.listStyle = listStyle;
        roomsBox = new SelectBox(roomsBoxStyle);
        roomsBox.addListener(new CursorListener());
        addActor(roomsBox);
        rooms = new Array<>();
        // Starts with only the global room, so the panel works before any room list arrives.
        rooms.add(new ChatRoom(Settings.CHAT_ROOM_GLOBAL, S.CHAT_ROOM_GLOBAL));
        roomsBox.setItems(rooms);
        roomsBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                switchToRoom((ChatRoom) ChatPanel.this.roomsBox.getSelected());
            }
        });
        // Runs while firstRoomsAssign is still true, so the saved last room is not overwritten.
        switchToRoom(Settings.CHAT_ROOM_GLOBAL);

        // input
        TextField.TextFieldStyle inputFieldStyle = Assets.getSkin("uiskin.json").get(TextField.TextFieldStyle.class);
        inputFieldStyle = new TextField.TextFieldStyle(inputFieldStyle);
        inputFieldStyle.font = AFonts.get("osans12.ttf");
        // Empty background whose 30 px right padding leaves room for the send button drawn over
        // the field.
        inputFieldStyle.background = new BaseDrawable() {
            {
                setLeftWidth(5);
                setTopHeight(3);
                setBottomHeight(3);
                setRightWidth(30);
            }
        };
        inputField = new MyTextField("", inputFieldStyle);
        inputField.addListener(new CursorListener());
        inputField.setMaxLength(Settings.CHAT_MAX_MSG_LENGTH);
        // Enter sends and Escape drops keyboard focus. Returning true for every key marks each key
        // event as handled.
        inputField.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ENTER) {
                    sendChatMessage();
                    return true;
                }
                if (keycode == Input.Keys.ESCAPE) {
                    getStage().setKeyboardFocus(null);
                }
                return true;
            }
        });
        // Keeps Tab from moving focus to another text field.
        inputField.setGoToNextField(false);
        addActor(inputField);

        // send button
        ImageButton.ImageButtonStyle sendBtnStyle = new ImageButton.ImageButtonStyle();
        Sprite sprite = new Sprite(Assets.getTexture("icons/send.png"));
        sprite.setColor(Color.SKY);
        sendBtnStyle.imageUp = new SpriteDrawable(sprite);
        sprite = new Sprite(Assets.getTexture("icons/send.png"));
        sprite.setColor(98f / 256, 195f / 256, 240f / 256, 1);
        sendBtnStyle.imageOver = new SpriteDrawable(sprite);
        sprite = new Sprite(Assets.getTexture("icons/send.png"));
        sprite.setColor(163f / 256, 66f / 256, 66f / 256, 1);
        sendBtnStyle.imageDown = new SpriteDrawable(sprite);
        sendBtn = new ImageButton(sendBtnStyle);
        sendBtn.addListener(new CursorListener());
        // Square, as tall as the input field; setSize places it over the field's right padding.
        sendBtn.setSize(inputField.getHeight(), inputField.getHeight());
        addActor(sendBtn);
        sendBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sendChatMessage();
            }
        });

        // Ten lines of the message font plus 6 px. The scroll to y 0 then shows the bottom of the
        // content.
        setSize(250, messageStyle.font.getLineHeight() * 10 + 6);
        container.scrollTo(0, 0, 0, 0);
    }

    /**
     * Lays out top to bottom: the rooms box 5 px in from the top-left, a separator under it, the
     * scroll pane, a separator above the input field, and the field with the send button at the
     * bottom right. Example: with the box bottom at 120 and the field top at 20, the pane is 92
     * high and starts at y = 25.
     */
    public void setSize(float width, float height) {
        super.setSize(width, height);
        splitBarTop.setSize(getInnerWidth() - 5, 1);
        splitBarBottom.setSize(getInnerWidth() - 5, 1);
        roomsBox.setWidth(getInnerWidth() - 25);
        inputField.setWidth(getInnerWidth());
        roomsBox.setPosition(5, getHeight(), Align.topLeft);
        inputField.setPosition(0, 0, Align.bottomLeft);
        splitBarTop.setPosition(roomsBox.getX(Align.left), roomsBox.getY(Align.bottom), Align.topLeft);
        splitBarBottom.setPosition(inputField.getX(Align.right), inputField.getY(Align.top), Align.bottomRight);
        float w = getInnerWidth() - 5;
        float h = roomsBox.getY(Align.bottom) - inputField.getY(Align.top) - 8;
        container.setSize(w, h);
        container.setPosition(5, inputField.getY(Align.top) + 5, Align.bottomLeft);
        sendBtn.setPosition(getInnerWidth(), 0, Align.bottomRight);

        // Room groups are resized too, so wrapped labels end before the vertical scrollbar.
        for (ChatRoom room: rooms) {
            room.setWidth(getRoomWidth());
        }
    }

    private float getRoomWidth() {
        return container.getWidth() - container.getScrollBarWidth();
    }

    /**
     * Sends the trimmed text to the room selected in the box. Blank input is ignored and leaves
     * the field unchanged.
     */
    private void sendChatMessage() {
        ChatPanel cp = this;
        String s = inputField.getText().trim();
        if (s.length() > 0) {
            inputField.setText("");
            PacketsSender.sendChatMessage(((ChatRoom) roomsBox.getSelected()).getId(), s);

            // Registers a handler for the server's reply: a non-zero status shows an alert, and in
            // either case the view scrolls to the bottom.
            screen.game.net.setOnReceiveListener(ChatMessageResponse.class, new ReceiveListener() {
                @Override
                public void onReceive(Object object) {
                    ChatMessageResponse chatMessageResponse = (ChatMessageResponse) object;
                    if (chatMessageResponse.status != 0) {
                        WorldUI.showAlert("Can not send message");
                    }
                    cp.toBottom();
                }
            });
        }
    }

    /**
     * Adds a message to the room whose id matches roomId. Messages for rooms not in the current
     * list are dropped. Brackets are doubled so the text is not read as colour markup.
     */
    public void addMessage(String roomId, String author, String message, int type) {
        message = message.replaceAll("\\[", "[[");

        ChatRoom room = null;
        for (ChatRoom r: rooms) {
            if (r.getId().equals(roomId)) {
                room = r;
                break;
            }
        }
        if (room == null) return;

        if (firstMessageTime == 0) firstMessageTime = JTime.now();
        // autoscroll stays on while the view is near the bottom
        float scrollPercent = container.getVisualScrollPercentY();
        // This is read before the new label is added, so a reader who has scrolled up to older
        // lines is not pulled down.
        autoScroll = scrollPercent > 0.98 || Float.isNaN(scrollPercent);
        if (container.getScrollY() == container.getMaxY()) autoScroll = true;

        room.addMessage(author, message, type);
        // Both layouts run before toBottom so the scroll range already includes the new label.
        room.layout();
        container.layout();
        if (autoScroll) {
            toBottom();
        }

        if (JTime.ready(300, firstMessageTime) || JTime.ready(5000, startedTime)) {
            if (!isMaximized() && UserPrefs.CHAT_WRITE_MSG_IN_LOG_IF_MINIMIZED.get()) {
                UserPrefs.CHAT_WRITE_MSG_IN_LOG_CUR_TAB_ONLY.get();
            }
        }
    }

    /**
     * Rebuilds the room list from the ids in data, in that order. Existing rooms are reused with
     * their messages, new ids get a fresh ChatRoom named by S.getChatRoomName, and rooms missing
     * from data drop out. Null or empty data changes nothing.
     */
    public void setAvailableRooms(String[] data) {
        if (data == null || data.length == 0) return;

        Array<ChatRoom> _rooms = this.rooms;

        // keep the first current room that is still available
        ChatRoom cur = null;
        // Follows the old list order, so cur is the first old room that appears in data, not
        // necessarily the active one.
        for (ChatRoom room: this.rooms) {
            boolean exists = false;
            for (String roomName: data) {
                if (roomName.equals(room.getId())) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                cur = room;
                break;
            }
        }

        this.rooms = new Array<>();
        for (String chatRoom: data) {
            ChatRoom found = null;
            for (ChatRoom r: _rooms) {
                if (r.getId().equals(chatRoom)) {
                    found = r;
                    break;
                }
            }
            if (found == null) {
                found = new ChatRoom(chatRoom, S.getChatRoomName(chatRoom));
            }
            rooms.add(found);
        }
        roomsBox.setItems(rooms);

        // On the first list only: if remembering is on, the saved room replaces cur when it is
        // listed. If remembering is off and the language is one of the five checked, a room whose
        // id equals that language's toString replaces cur.
        if (firstRoomsAssign) {
            firstRoomsAssign = false;
            App.log("First assign");

            if (UserPrefs.CHAT_REMEMBER_LAST_ROOM.get()) {
                App.log("Last chat room: " + UserPrefs.CHAT_LAST_ROOM.get());
                if (UserPrefs.CHAT_LAST_ROOM.get() != null) {
                    String lastRoomId = UserPrefs.CHAT_LAST_ROOM.get();
                    for (ChatRoom r: rooms) {
                        if (r.id.equals(lastRoomId)) {
                            cur = r;
                            break;
                        }
                    }
                }
            } else {
                Lang deflang = UserPrefs.LANG;
                if (deflang == Lang.RU || deflang == Lang.PL || deflang == Lang.DE || deflang == Lang.TR || deflang == Lang.ES) {
                    for (ChatRoom r: rooms) {
                        if (r.id.equals(deflang.toString())) {
                            cur = r;
                            break;
                        }
                    }
                }
            }
        }
        // Selecting in the box goes through its change listener to switchToRoom.
        if (cur != null) roomsBox.setSelected(cur);
    }

    /**
     * Ids that match no room are ignored.
     */
    private void switchToRoom(String roomId) {
        for (ChatRoom c: rooms) {
            if (c.getId().equals(roomId)) {
                switchToRoom(c);
                return;
            }
        }
    }

    /**
     * Shows the room in the scroll pane and scrolls to its newest line. Choosing the active room
     * again does nothing.
     */
    private void switchToRoom(ChatRoom room) {
        if (activeRoom == room) return;
        if (!firstRoomsAssign) UserPrefs.CHAT_LAST_ROOM.set(room.id);
        roomsBox.setSelected(room);
        container.setWidget(room);
        container.layout();
        toBottom();
        activeRoom = room;
    }

    public void toBottom() {
        // A scroll pane's y runs upward, so a 10x10 area at the origin is the bottom, where the
        // newest label sits.
        container.scrollTo(0, 0, 10, 10);
    }

    public Actor getInputField() { return inputField; }

    public Actor getSendButton() { return sendBtn; }

    /**
     * Gives the input field keyboard focus only if it does not already have it.
     */
    public void activateIputField() {
        if (getStage().getKeyboardFocus() != getInputField()) {
            getStage().setKeyboardFocus(getInputField());
        }
    }

    /**
     * Message history for one room: a vertical group of wrapped labels with the newest at the
     * bottom. It starts with a system line showing the room name.
     */
    class ChatRoom extends VerticalGroup {

        String id;
        String name;

        ChatRoom(String id, String name) {
            this.id = id;
            this.name = name;
            grow();
            bottom();
            left();

            addMessage("System", name, Settings.CHAT_SYSTEM);
            wrap(false);
        }

        public void addMessage(String authorT, String msgT, int type) {
            // At the cap, the oldest child, which may be the room-name line, is removed first, so
            // a room never holds more than MAX_MESSAGES labels.
            if (getChildren().size >= MAX_MESSAGES) {
                getChildren().get(0).remove();
            }

            // 1 - admin, 2 - system, otherwise user
            String color = "";
            if (type == Settings.CHAT_ADMIN) color = adminColor;
            else if (type == Settings.CHAT_SYSTEM) color = systemColor;
            else color = userColor;

            String message = msgT;
            // The server's welcome marker is replaced by the localized welcome text.
            if (type == Settings.CHAT_SYSTEM && msgT.equals(Settings.CHAT_WELCOME_MSG)) {
                message = S.CHAT_WELCOME_MESSAGE;
            }

            String author = authorT.replaceAll("\\[", "[[");

            // break up words longer than 18 characters
            int l = message.length();
            int last = 0;
            // Inserts a space after every run of 18 non-space characters so wrapping can break it;
            // l grows with each insertion. Example: 21 letters in a row become 18 letters, a
            // space, then 3 letters.
            for (int i = 0; i < l; i++) {
                char c = message.charAt(i);
                if (c == ' ') {
                    last = 0;
                } else if (last == 18) {
                    message = message.substring(0, i) + " " + message.substring(i, l);
                    last = 0;
                    l++;
                } else {
                    last++;
                }
            }

            // The author is drawn in its type's colour, then "[]" returns to the default colour
            // for the message.
            String labelText = "[" + color + "]" + author + ":[] " + message;
            Label label = new Label(labelText, messageStyle) {
                @Override
                public void setBounds(float x, float y, float width, float height) {
                    super.setBounds(x, y, width, height);
                }
            };
            // Markup is switched on in the font data, which every message label here shares
            // through messageStyle.
            label.getStyle().font.getData().markupEnabled = true;
            label.setWrap(true);
            label.setAlignment(Align.left);
            addActor(label);
        }

        /**
         * The select box shows each room by this string, indented two spaces.
         */
        public String toString() {
            return "  " + name;
        }

        public String getId() {
            return id;
        }
    }
}
