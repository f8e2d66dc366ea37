/*
 * Base for pooled log entries: a tinted background pane behind a content group, with padding
 * inside and a 5-pixel gap below. The item's height is driven by ItemActions. The item restarts
 * and attaches that sequence on the first act() after construction or reset(), so the show and
 * hide sequence starts fresh each time the item is reused. Layout fits the content width inside
 * the padding and pins both children to the top edge. getMaxHeight gives the full height the
 * animation grows toward.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.ui.base.SpPadding;
import com.telnetia.wu.app.ui.elements.UIPane;

@SuppressWarnings("FieldCanBeLocal")
class Item extends SpWidgetGroup implements Pool.Poolable {
    /**
     * Set by reset() and cleared once act() has started the action sequence.
     */
    private boolean firstValidate = true;
    private WidgetGroup content;
    private float oldWidth;
    private static final int marginBottom = 5;
    private final ItemBackground background = new ItemBackground();
    private final ItemActions actions;
    private static final SpPadding padding = new SpPadding(5, 10, 5, 5);

    protected Item() {
        addActor(background);

        actions = new ItemActions(this);

        reset();
    }

    @Override
    public void act(float delta) {
        // Start the show/hide sequence on the first frame after (re)use
        if (firstValidate) {
            // Validating first runs layout, which sets the content width and validates the
            // content, so its height is known before ExpandingAction first reads getMaxHeight.
            validate();
            clearActions();
            actions.restart();
            addAction(actions);
            firstValidate = false;
        }
        super.act(delta);
    }

    void setContent(WidgetGroup content) {
        if (this.content != null)
            this.content.remove();

        this.content = content;

        addActor(this.content);
    }

    void setShowingDelay(float delay) {
        actions.setShowingDelay(delay);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // The height changes every frame while expanding or collapsing, and invalidating the
        // hierarchy makes the parent list restack its items.
        invalidateHierarchy();
    }

    void setBackgroundColor(Color color) {
        background.setColor(color);
    }

    @Override
    public void layout() {
        super.layout();
        if (content != null) {
            content.setWidth(getWidth() - padding.horizontal());
            content.validate();
        }
        // The background stops marginBottom short of the full height, which leaves the gap between
        // stacked items.
        background.setSize(getWidth(), getHeight() - marginBottom);
        background.setPosition(0, getHeight(), Align.topLeft);
        content.setPosition(padding.left(), getHeight() - padding.top(), Align.topLeft);
    }

    @Override
    public float getPrefHeight() {
        // Reports the current animated height, so the parent list stacks items by how far they
        // have expanded.
        return getHeight();
    }

    @Override
    public float getMaxHeight() {
        // Full target height is the content height plus vertical padding plus the 5-pixel bottom
        // gap, so a 16-high content gives 21 plus the vertical padding.
        return content.getHeight() + padding.vertical() + marginBottom;
    }

    @Override
    public void reset() {
        // Zero height lets a reused item start collapsed, and the flag makes the next act()
        // restart its sequence.
        setHeight(0);
        firstValidate = true;
    }

    @Override
    public float getMinWidth() {
        return 100f;
    }

    @Override
    public float getPrefWidth() {
        return 250f;
    }

    /** Item background */
    private static class ItemBackground extends UIPane {
        ItemBackground() {
            setColor(Color.SKY, 0.2f);
        }

        @Override
        public void setColor(Color color) {
            // Keeps the current alpha, so a per-message tint leaves the 0.2 transparency set in
            // the constructor in place.
            setColor(color, getColor().a);
        }

        void setColor(Color color, float a) {
            super.setColor(color);
            getColor().a = a;
        }
    }
}
