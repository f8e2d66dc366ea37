/*
 * Hosts a ChatWidget inside a HUD frame and forwards incoming messages and room lists to it.
 * Showing and hiding the frame also fade the widget in or out, and hiding clears the unsent input.
 * Layout keeps the widget at its preferred width and about 80% of the frame height, centered.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.frame.HUDFrame;

/** A frame dialogue that displays a chat window. */
public class ChatFrame extends HUDFrame {

    /**
     * Created here and owned by this frame; the widget reads back the screen through getScreen.
     */
    private ChatWidget widget;
    private WorldScreen screen;

    public ChatFrame(WorldScreen screen) {
        this.screen = screen;
        widget = new ChatWidget(this);
        addActor(widget);
        // When the frame is shown, keyboard focus goes to the chat text field so the user can type
        // at once.
        setKeyboardFocusOnShow(widget.getKeyboardFocus());
    }

    @Override public void act(float delta) {
        // While hidden, neither the frame nor its children advance their actions.
        if (!isVisible()) return;
        super.act(delta);
    }

    public void addMessage(String room, String author, String text, int status) {
        widget.addMessage(room, author, text, status);
    }

    public void setAvailableRooms(String[] rooms) {
        // A null or empty list is ignored, so the rooms already shown stay in place.
        if (rooms == null || rooms.length == 0) return;
        widget.setAvailableRooms(rooms);
    }

    /**
     * Устанавливает размеры и положение виджета чата. {@inheritDoc}
     */
    @Override public void layout() {
        super.layout();
        float preferredWidth = widget.getPrefWidth();
        float preferredHeight = getHeight() * 0.8f;
        // Height is 80% of the frame but never below the widget's minimum; for a 500 px frame it
        // is 400 px unless the minimum is larger.
        preferredHeight = preferredHeight < widget.getMinHeight() ? widget.getMinHeight() : preferredHeight;

        widget.setSize((int) preferredWidth, (int) preferredHeight);
        // Whole-pixel coordinates keep the widget centered on exact pixels.
        widget.setPosition((int) (getWidth()  /2), (int) (getHeight()/2), Align.center);
    }

    @Override public void show(boolean stopWorld) {
        super.show(stopWorld);
        // Fades in over 0.2 s and out over 0.1 s.
        widget.toggle(true, 0.2f);
    }

    @Override public void hide() {
        super.hide();
        widget.toggle(false, 0.1f);
    }

    WorldScreen getScreen() {
        return screen;
    }
}
