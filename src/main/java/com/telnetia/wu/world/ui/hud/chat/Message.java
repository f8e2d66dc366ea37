/*
 * A poolable chat row that shows one MessageModel through a MessageTextLabel. A new message gets a
 * tinted background that fades out after half a second and then hides. Preferred size comes from
 * the text label, so the list can size rows by their text.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

class Message extends SpWidgetGroup implements Pool.Poolable {

    /**
     * Built once and restarted on every reuse of this row.
     */
    private SequenceAction newMsgBgActionsSequence = new SequenceAction();
    private UIPane newMsgBg = new UIPane(UI.COLOR_12);
    private MessageTextLabel messageTextLabel;

    Message() {
        addActor(newMsgBg);
        messageTextLabel = new MessageTextLabel();
        addActor(messageTextLabel);

        newMsgBg.setFillParent(true);
        messageTextLabel.setFillParent(true);

        // Wait 0.5 s, fade alpha to 0 over 1.5 s, then hide.
        newMsgBgActionsSequence.addAction(new DelayAction(0.5f));
        newMsgBgActionsSequence.addAction(new AlphaAction() {{
            setAlpha(0f);
            setDuration(1.5f);
        }});
        newMsgBgActionsSequence.addAction(new VisibleAction() {{
            setVisible(false);
        }});
    }

    void init(MessageModel model) {
        // Stops any fade left over from the message this pooled row showed before.
        newMsgBg.clearActions();
        if (model.isNewMessage) {
            newMsgBg.setVisible(true);
            newMsgBg.getColor().a = 0.2f;
            // Restart rewinds the shared sequence, which is required because the same action
            // instance is reused.
            newMsgBgActionsSequence.restart();
            newMsgBg.addAction(newMsgBgActionsSequence);
            // The highlight is consumed, so the message does not flash again when shown later.
            model.isNewMessage = false;
        } else {
            newMsgBg.setVisible(false);
        }

        messageTextLabel.setMessage(model);
    }

    @Override public void reset() {

    }

    @Override protected void sizeChanged() {
        super.sizeChanged();
        // Re-lays out the text at the new size at once.
        messageTextLabel.validate();
    }

    @Override public float getPrefWidth() {
        return messageTextLabel.getPrefWidth();
    }

    @Override public float getPrefHeight() {
        return messageTextLabel.getPrefHeight();
    }
}
