/*
 * Item variant that lays out its own background, a 16-pixel-wide FastLogItemLabel and a content
 * widget side by side. Its preferred height is recomputed only when the width changes. It is built
 * from the content's preferred height at the new width, plus padding and a 5-pixel bottom margin.
 * Its ShowHideAction sequence waits 0.3 s, fades in, holds for the showing delay, fades out, waits
 * 0.2 s and removes the item. init() attaches that sequence. reset() clears actions, zeroes alpha
 * and size, restarts the sequence and empties the label.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.telnetia.wu.app.ui.base.SpPadding;
import com.telnetia.wu.app.ui.elements.UIPane;

@SuppressWarnings("FieldCanBeLocal")
class ItemOld extends Item implements Pool.Poolable {

    private Widget content;
    private FastLogItemLabel label;
    private float oldWidth;
    private static final int marginBottom = 5, iconRightPad = 5;
    private static final SpPadding padding = new SpPadding(5, 10, 5, 5);
    private ShowHideAction showHideAction = new ShowHideAction();
    private float prefHeight;
    private float targetHeight;
    private UIPane background;

    protected ItemOld() {
        // Starts fully transparent, and the sequence's first fade raises alpha to 1.
        getColor().a = 0;

        background = new UIPane();
        addActor(background);
        // The background sits under the label and content because it is added first, drawn at 0.3
        // alpha until a tint is set.
        background.getColor().a = 0.3f;

        label = new FastLogItemLabel();
        addActor(label);
    }

    /**
     * The constructor does not attach the sequence, so the item stays static until init() adds it.
     */
    void init() {
        addAction(showHideAction);
    }

    /**
     * This overloads rather than overrides Item.setContent because it takes a Widget, and it
     * stores the widget in this class's own field.
     */
    void setContent(Widget content) {
        this.content = content;
        addActor(content);
    }

    @Override
    void setShowingDelay(float delay) {
        showHideAction.setShowingDelay(delay);
    }

    void setLabelText(String text) {
        label.setText(text);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Recomputed only on a real width change. Content width is the item width minus horizontal
        // padding, label width and 5. targetHeight follows the content's preferred height, and the
        // item reports it as its own.
        if (oldWidth != getWidth()) {
            oldWidth = getWidth();
            // With a horizontal padding of h, a 250-wide item and a 16-wide label leave 229 - h
            // for the content.
            content.setWidth(getWidth() - padding.horizontal() - label.getWidth() - iconRightPad);
            targetHeight = content.getPrefHeight() + padding.vertical() + marginBottom;
            prefHeight = targetHeight;
        }
    }

    @Override
    void setBackgroundColor(Color color) {
        background.setColor(color);
        // Setting the color also replaces alpha, so alpha is put back to 0.2 afterwards, and the
        // constructor's 0.3 lasts only until the first tint.
        background.getColor().a = 0.2f;
    }

    @Override
    public void layout() {
        super.layout();

        background.setSize(getWidth(), getHeight() - marginBottom);
        background.setPosition(0, getHeight(), Align.topLeft);

        // Height left inside the vertical padding and bottom margin; both the label and the
        // content are stretched to it.
        float maxHeight = getHeight() - padding.vertical() - marginBottom;
        label.setSize(16, maxHeight);
        label.setPosition(padding.left(), getHeight() - padding.top(), Align.topLeft);

        content.setHeight(maxHeight);
        // The content starts 5 pixels right of the label's right edge and shares the label's top
        // line.
        content.setPosition(label.getX(Align.right) + iconRightPad, getHeight() - padding.top(), Align.topLeft);
    }

    @Override
    public float getPrefHeight() {
        // Returns the value cached in sizeChanged rather than the current height, so parents lay
        // the item out at its full target height.
        return prefHeight;
    }

    @Override
    public void reset() {
        clearActions();
        getColor().a = 0;
        setSize(0, 0);
        // Rewinds the sequence so it replays from the start, while clearActions above has already
        // detached it until init() is called again.
        showHideAction.restart();
        label.reset();
    }

    @Override
    public float getMinWidth() {
        return 100f;
    }

    @Override
    public float getPrefWidth() {
        return 250f;
    }

    private static class ShowHideAction extends SequenceAction {
        private boolean sizeIsStable;
        private DelayAction showingDelayAction;

        ShowHideAction() {
            showingDelayAction = new DelayAction();

            // The first step changes nothing for 0.3 s and then marks the size as stable.
            addAction(new TemporalAction() {
                {
                    setDuration(0.3f);
                }
                @Override
                protected void update(float percent) {

                }

                @Override
                protected void end() {
                    super.end();
                    sizeIsStable = true;
                }
            });
            addAction(new AlphaAction() {
                {
                    setDuration(0.15f);
                    setAlpha(1);
                }
            });
            // Hold step whose duration is set through setShowingDelay; a new DelayAction has zero
            // duration, so until that call the fade out follows the fade in at once.
            addAction(showingDelayAction);
            addAction(new AlphaAction() {
                {
                    setDuration(0.2f);
                    setAlpha(0);
                }
            });
            // Waits 0.2 s before removal and clears the stable flag as it begins.
            addAction(new TemporalAction() {
                {
                    setDuration(0.2f);
                }

                @Override
                protected void begin() {
                    super.begin();
                    sizeIsStable = false;
                }

                @Override
                protected void update(float percent) {

                }
            });
            addAction(new RemoveActorAction());
        }

        void setShowingDelay(float delay) {
            showingDelayAction.setDuration(delay);
        }
    }
}
