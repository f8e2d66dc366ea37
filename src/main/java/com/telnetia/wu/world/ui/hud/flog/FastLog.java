/*
 * Shows short-lived HUD messages in a 250 by 500 group. Chat messages and plain log lines each
 * take a MessageItem from a shared pool. Each item gets its background color, text, label and
 * display time, and is then appended to the chat list or the log list of a single root list. Each
 * item runs its own show and hide sequence, and once it is removed it goes back to the pool.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.config.chat.ChatRoomConfig;

public class FastLog extends SpWidgetGroup {

    private FastLogRootList root;

    public FastLog() {
        setSize(250, 500);

        // Disabled touch means neither this group nor its items receive touch events, so the
        // overlay does not catch input meant for what lies beneath it.
        setTouchable(Touchable.disabled);

        root = new FastLogRootList();
        addActor(root);

        validate();
    }

    private Pool<MessageItem> messageItemPool = new MessageItemsPool();

    public void addChatMessage(ChatRoomConfig chatMessage, String text) {
        MessageItem item = messageItemPool.obtain();
        item.setBackgroundColor(Color.YELLOW);
        item.setText(text);
        if (chatMessage.hasIconSm())
            item.setLabelIcon(new TextureRegionDrawable(new TextureRegion(Assets.getTexture(chatMessage.getIconSm()))));
        else
            item.setLabelText(chatMessage.getId().toUpperCase());
        // Chat items hold for a fixed 10 seconds, while log lines take their hold time from the
        // caller.
        item.setShowingDelay(10f);
        root.chatList.addActor(item);
    }

    public void addLine(String text, Color color, int showingTimeMs) {
        MessageItem item = messageItemPool.obtain();
        item.setBackgroundColor(color);
        item.setText(text);
        item.setLabelIcon(new TextureRegionDrawable(new TextureRegion(Assets.getTexture("icons/info_sm.png"))));
        // The caller gives milliseconds but the staying delay is in seconds, so 2500 ms becomes
        // 2.5f.
        item.setShowingDelay(showingTimeMs / 1000f);
        root.logList.addActor(item);
    }
}
