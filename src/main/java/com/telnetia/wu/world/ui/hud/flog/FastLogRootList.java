/*
 * Fills its parent and stacks two item lists from the top, with the chat list above and the log
 * list directly below it. Layout caps the chat list at half the height and gives the log list
 * whatever remains. Each list shrinks to its own preferred height when that is smaller. The
 * preferred size is cached until invalidate() marks it stale. It is then rebuilt by summing the
 * children's preferred heights and taking the widest preferred width, both rounded.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.telnetia.wu.app.spui.SpWidgetGroup;

class FastLogRootList extends SpWidgetGroup {
    FastLogItemsList chatList, logList;
    private boolean sizeInvalid = true;
    private float prefWidth, prefHeight, lastPrefWidth;

    FastLogRootList() {
        setFillParent(true);

        addActor(chatList = new FastLogItemsList());
        addActor(logList = new FastLogItemsList());
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Marks the cached preferred size stale so the next getter call recomputes it from the
        // current children.
        sizeInvalid = true;
    }

    private void computeSize() {
        sizeInvalid = false;
        SnapshotArray<Actor> children = getChildren();
        int n = children.size;
        prefWidth = 0;
        prefHeight = 0;
        for (int i = 0; i < n; i++) {
            Actor child = children.get(i);
            if (child instanceof Layout) {
                Layout layout = (Layout)child;
                prefWidth = Math.max(prefWidth, layout.getPrefWidth());
                prefHeight += layout.getPrefHeight();
            } else {
                prefWidth = Math.max(prefWidth, child.getWidth());
                prefHeight += child.getHeight();
            }
        }
        prefWidth = Math.round(prefWidth);
        prefHeight = Math.round(prefHeight);
    }

    @Override
    public void layout() {
        super.layout();
        // Chat takes at most half the height, the log gets the rest below it
        float chatMaxHeight = getHeight() / 2f;
        // With height 500, a chat list preferring 320 is held to 250, while one preferring 120
        // keeps 120 and leaves up to 380 for the log.
        float chatH = Math.min(chatList.getPrefHeight(), chatMaxHeight);
        chatList.setSize(getWidth(), chatH);
        chatList.setPosition(0, getHeight(), Align.topLeft);

        float logMaxHeight = getHeight() - chatList.getHeight();
        float logH = Math.min(logList.getPrefHeight(), logMaxHeight);
        logList.setSize(getWidth(), logH);
        // Anchored at the chat list's bottom edge, so the log moves up when the chat list shrinks
        // and no gap opens between them.
        logList.setPosition(0, chatList.getY(Align.bottom), Align.topLeft);
    }

    @Override
    public float getPrefWidth() {
        if (sizeInvalid) computeSize();
        return prefWidth;
    }

    @Override
    public float getPrefHeight() {
        if (sizeInvalid) computeSize();
        return prefHeight;
    }
}
