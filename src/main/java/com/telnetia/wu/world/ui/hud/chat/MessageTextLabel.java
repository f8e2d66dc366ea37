/*
 * Renders one chat entry as a wrapping, left-aligned label whose author prefix is colored by
 * status using font color markup. Every instance shares one static style and font, and instances
 * are pooled through Pool.Poolable.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;

class MessageTextLabel extends SpLabel implements Pool.Poolable {

    private static final Label.LabelStyle msgStyle = new Style();

    private String adminColor = "#fc4646";
    private String systemColor = "#FFF000";
    private String userColor = "#"+Color.SKY.toString();

    MessageTextLabel() {
        super("", msgStyle);
        setWrap(true);
        setAlignment(Align.left);

    }

    void setMessage(MessageModel msg) {

        // status 1 = admin, 2 = system
        String color = msg.status == Settings.CHAT_ADMIN ? adminColor : (msg.status == Settings.CHAT_SYSTEM ? systemColor : userColor);
        // System messages whose text equals Settings.CHAT_WELCOME_MSG are shown as
        // S.CHAT_WELCOME_MESSAGE; any other text is shown unchanged.
        String text = msg.status == Settings.CHAT_SYSTEM && Settings.CHAT_WELCOME_MSG.equals(msg.text) ? S.CHAT_WELCOME_MESSAGE : msg.text;

        // Example: author Bob, user status and text hi give [#<Color.SKY hex>]Bob:[] hi, where []
        // ends the color so the text uses the font color.
        String msgText = "[" + color + "]" + msg.author + ":[] " + text;

        // Markup must be on before setText or the tags would be drawn literally; the flag lives on
        // the font's data, so it holds wherever that font is used.
        getStyle().font.getData().markupEnabled = true;
        setText(msgText);

    }

    @Override
    public void reset() {
    }

    private static class Style extends Label.LabelStyle {
        Style(){
            Assets.getSkin("uiskin.json");
            font = AFonts.get("osans12.ttf");
            font.setUseIntegerPositions(true);
        }
    }
}
