/*
 * A single-line chat input with a send button on a translucent pane with a one-pixel bottom line.
 * ENTER or the button sends the trimmed text through messageSendListener and clears the field; TAB
 * asks nextRoomSelectListener to cycle rooms. Layout places a square send button on the right and
 * gives the text field the rest of the width.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.spui.button.SpAeroPane;
import com.telnetia.wu.app.ui.elements.MyTextField;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;

class InputField extends SpWidgetGroup {

    /**
     * Set by the owner; while null, sending only clears the field.
     */
    interface MessageSendListener {
        void onMessageSend(String msg);
    }

    /**
     * Receives true when cycling backward.
     */
    interface NextRoomSelectListener {
        void onNextRoomSelect(boolean backward);
    }

    private UIPane background = new SpAeroPane();
    private UIPane bottomLine;
    private MyTextField inputField;
    private ImageButton sendBtn;

    MessageSendListener messageSendListener;
    NextRoomSelectListener nextRoomSelectListener;

    InputField() {
        addActor(background);

        bottomLine = new UIPane();
        addActor(bottomLine);

        TextField.TextFieldStyle style = Assets.getSkin("uiskin.json").get(TextField.TextFieldStyle.class);
        // The skin style is copied, so changing the font and background here leaves the shared
        // skin style untouched.
        TextField.TextFieldStyle inputStyle = new TextField.TextFieldStyle(style);

        inputStyle.font = AFonts.get("osans12.ttf");
        // A drawable that draws nothing but gives the text 10 px of inner padding on each side.
        inputStyle.background = new BaseDrawable() {{
            setLeftWidth(10);
            setTopHeight(10);
            setBottomHeight(10);
            setRightWidth(10);
        }};

        inputField = new MyTextField("", inputStyle);
        addActor(inputField);
        inputField.addListener(new CursorListener());
        // Limits typed text to the server's message length setting.
        inputField.setMaxLength(Settings.CHAT_MAX_MSG_LENGTH);
        inputField.addListener(new InputListener() {
            @Override public boolean keyDown(InputEvent event, int keycode) {
                if(keycode == Input.Keys.ENTER) { // Обрабатываем нажатие введа
                    sendMessage();
                } else if (keycode == Input.Keys.TAB) {
                    // Only left shift is checked for backward cycling.
                    boolean prev = Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT);
                    if (nextRoomSelectListener != null) nextRoomSelectListener.onNextRoomSelect(prev);
                }
                // Every key is reported as handled, not just ENTER and TAB.
                return true;
            }
        });
        // Stops TAB from moving focus to another field, so it can cycle rooms instead.
        inputField.setGoToNextField(false);

        // Same icon in three tints for the up, hover and pressed states.
        ImageButton.ImageButtonStyle inputBtnStyle = new ImageButton.ImageButtonStyle();
        Sprite imageUp = new Sprite(Assets.getTexture("icons/send.png"));
        imageUp.setColor(Color.SKY);
        inputBtnStyle.imageUp = new SpriteDrawable(imageUp);
        Sprite imageOver = new Sprite(Assets.getTexture("icons/send.png"));
        imageOver.setColor(0.3828125f, 0.76171875f, 0.9375f, 1f);
        inputBtnStyle.imageOver = new SpriteDrawable(imageOver);
        Sprite imageDown = new Sprite(Assets.getTexture("icons/send.png"));
        imageDown.setColor(0.63671875f, 0.2578125f, 0.2578125f, 1f);
        inputBtnStyle.imageDown = new SpriteDrawable(imageDown);
        sendBtn = new ImageButton(inputBtnStyle);
        sendBtn.addListener(new CursorListener());
        // Initial size only; layout resizes the button to the group's height.
        sendBtn.setSize(inputField.getHeight(), inputField.getHeight());
        addActor(sendBtn);
        sendBtn.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        String msg = inputField.getText().trim();
        // Whitespace-only text is ignored and stays in the field.
        if (msg.length() > 0) {
            // The field is cleared before the listener runs.
            inputField.setText("");
            if (messageSendListener != null) messageSendListener.onMessageSend(msg);
        }
    }

    Actor getKeyboardFocus() {
        return inputField;
    }

    void empty() {
        inputField.setText("");
    }

    @Override public void layout() {
        super.layout();
        background.setSize(getWidth(), getHeight());
        bottomLine.setSize(getWidth(), 1);
        sendBtn.setSize(getHeight(), getHeight());
        // Square button anchored by its right edge to the group's right edge, centered vertically.
        sendBtn.setPosition(getWidth(), getHeight() / 2, Align.right);
        inputField.setSize(getWidth() - sendBtn.getWidth(), getHeight());
    }

    /**
     * Minimum size comes from the text field alone.
     */
    @Override public float getMinWidth() {
        return inputField.getMinWidth();
    }

    @Override public float getMinHeight() {
        return inputField.getMinHeight();
    }
}
