/*
 * Pooled item whose content is a row with a 16 by 16 icon-or-text label at the top left and a
 * wrapped text label beside it. The outer setters forward to the content group, which sizes itself
 * in layout. The text label gets the width left after the label and a 5-pixel gap, and takes its
 * preferred height for that width. The group's height becomes the taller of the label and the
 * text, and Item builds the item's full height from it.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.assets.AFonts;

@SuppressWarnings("FieldCanBeLocal")
class MessageItem extends Item implements Pool.Poolable {

    private MessageItemContent content = new MessageItemContent();

    protected MessageItem() {
        super();
        // Installed once at construction, so every reuse from the pool keeps the same content
        // group and only its text and label change.
        setContent(content);
    }

    void setLabelText(String text) {
        content.setLabelText(text);
    }

    void setLabelIcon(Drawable icon) {
        content.setLabelIcon(icon);
    }

    void setText(String text) {
        content.setText(text);
    }

    private static class MessageItemContent extends SpWidgetGroup {
        private FastLogItemLabel label;
        private Label textLbl;
        private static final int iconRightPad = 5;

        MessageItemContent() {
            label = new FastLogItemLabel();
            addActor(label);

            textLbl = new TextLabel();
            addActor(textLbl);
        }

        @Override
        public void layout() {
            super.layout();
            label.setSize(16, 16);
            label.setPosition(0, getHeight(), Align.topLeft);

            // A content width of 235 leaves the text 235 - 16 - 5 = 214.
            textLbl.setWidth(getWidth() - label.getWidth() - iconRightPad);
            textLbl.setHeight(textLbl.getPrefHeight());
            textLbl.setPosition(label.getX(Align.right) + iconRightPad, getHeight(), Align.topLeft);
            // The group sets its own height inside layout, so after Item validates the content its
            // height is the wrapped text height, or at least 16.
            setHeight(getPrefHeight());
        }

        void setLabelIcon(Drawable icon) {
            label.setIcon(icon);
        }

        void setLabelText(String text) {
            label.setText(text);
        }

        void setText(String text) {
            textLbl.setText(text);
        }

        @Override
        public float getPrefWidth() {
            // The preferred width is the text label's right edge, so it reflects the last layout
            // pass rather than the text itself.
            return textLbl.getX(Align.right);
        }

        @Override
        public float getPrefHeight() {
            // Uses the children's current heights, so a single short line still reports the
            // label's 16.
            return Math.max(label.getHeight(), textLbl.getHeight());
        }

        private class TextLabel extends Label {
            TextLabel() {
                super("", new TextLabelStyle());
                // Wrapping makes the preferred height depend on the width set in layout, so long
                // messages grow taller instead of wider.
                setWrap(true);
            }
        }

        private static class TextLabelStyle extends Label.LabelStyle {
            TextLabelStyle() {
                font = AFonts.get("osans12.ttf");
            }
        }
    }

}
