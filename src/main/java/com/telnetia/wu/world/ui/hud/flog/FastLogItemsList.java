package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.SnapshotArray;
import com.telnetia.wu.app.spui.SpWidgetGroup;

/**
 * Vertical list where the last added child sits at the top and older ones stack below it.
 */
class FastLogItemsList extends SpWidgetGroup {

    /**
     * Cached preferred size, recomputed lazily after any invalidate.
     */
    private boolean sizeInvalid = true;
    private float prefWidth, prefHeight, lastPrefWidth;

    /**
     * Children whose alpha this list lowered because they did not fit; only these get 1 back.
     */
    private final ObjectSet<Actor> dimmed = new ObjectSet<>();

    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);
        // New children take the list width at once, before the next layout runs.
        actor.setWidth(getWidth());
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        dimmed.remove(actor);
        return super.removeActor(actor, unfocus);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        sizeInvalid = true;
    }

    /**
     * Preferred width is the widest child. Preferred height is the sum of child heights, rounded
     * to whole pixels.
     */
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
        if (sizeInvalid) computeSize();
        float currY = getHeight();
        SnapshotArray<Actor> children = getChildren();
        // Stack children from the top down, newest first
        for (int i = children.size - 1; i != -1; i--) {
            Actor child = children.get(i);
            // Children starting below the bottom are detached. Pooled items are freed back to
            // their pool this way.
            if (currY < 0) {
                child.remove();
            }

            // Uses the current animated height, read before positioning.
            float childPrefHeight = child.getHeight();

            child.setWidth(getWidth());
            child.setPosition(0, currY, Align.topLeft);

            // Fading applies only when the list is squeezed below its preferred height.
            // Fade out children that don't fit at the bottom
            if (getHeight() != getPrefHeight() && child.getY(Align.bottom) < child.getHeight()) {
                // Alpha is bottom y divided by height: a 20 px item with its bottom at 5 gets
                // 0.25. A negative y clamps to 0.
                child.getColor().a = child.getY(Align.bottom) / child.getHeight();
                if (child.getColor().a < 0) child.getColor().a = 0;
                dimmed.add(child);
            } else if (dimmed.remove(child)) {
                // A child that fits again gets back the alpha this list took; the items' own
                // fades are left alone.
                child.getColor().a = 1;
            }

            currY -= childPrefHeight;
        }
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
