/*
 * A collapsible HUD panel built from a background, a draggable vertical side line, a toggle button
 * and an inner container. Every child added through addActor goes into the inner container. The
 * maximized state lives in the model's flag. setMaximized stores it, cancels running animations,
 * then calls expand or rollUp, or leaves that to toggleListener. rollUp shrinks the background
 * width to zero and fades out the side line and content. expand restores the saved width and fades
 * them back in. setSize lays the parts out left to right and sizes the background from the inner
 * area.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;

public class HUDPanel extends SpGroup {

    SideLine sideLine;
    /**
     * The button centre's offset from the panel's top-left corner, applied in setSize.
     */
    public int btnOffsetX = -4;
    public int btnOffsetY = -10;
    ToggleButton btn;
    Background bg;
    private HUDPanelModel model;
    SpGroup innerContainer;

    /**
     * The position set by dragging. It is applied to the panel only while it is maximized.
     */
    private Vector2 maximizedPos = new Vector2();

    private int maximizedAlign;

    /**
     * The background width that expand returns to. setSize sets it, and rollUp keeps the largest
     * width seen.
     */
    private float maximizedBgWidth;
    private float maximizedHeight;

    public ToggleListener toggleListener;

    public HUDPanel(HUDPanelModel model, String name, String buttonText) {
        this(model, new Background(), name, buttonText);
    }

    public HUDPanel(HUDPanelModel model, Background bg, String name, String buttonText) {
        // With childrenOnly, the group itself takes no hits, so empty space around the children
        // lets touches through.
        setTouchable(Touchable.childrenOnly);

        this.model = model;
        this.bg = bg;
        super.addActor(bg);

        innerContainer = new SpGroup();
        super.addActor(innerContainer);
        super.addActor(sideLine = new SideLine(name));
        super.addActor(btn = new ToggleButton(this, buttonText));

        innerContainer.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                // Если окно свернуто, то не перехватываем клик
                if (!isMaximized()) return false;

                // While maximized, touches on the content area are handled here and go no further.
                e.handle();

                return true;
            }
        });

        sideLine.addListener(new DragMoveListener(this));
    }

    public void setMaximized(boolean v) {
        // An unchanged value returns early, so running animations are not restarted.
        if (this.isMaximized() == v)
            return;

        model.maximized.set(v);

        // Clearing stops a half-finished rollUp, whose final VisibleAction(false) would otherwise
        // hide the parts that expand has just shown.
        bg.clearActions();
        sideLine.clearActions();
        innerContainer.clearActions();

        if (toggleListener == null) {
            if (this.isMaximized())
                expand();
            else
                rollUp();
        } else {
            // With a toggleListener set, neither expand nor rollUp runs here.
            toggleListener.toggled();
        }
    }

    public void expand() {
        bg.setVisible(true);
        sideLine.setVisible(true);
        innerContainer.setVisible(true);

        // Width animates back to the width saved by rollUp or setSize; height stays the
        // same.
        bg.addAction(new SequenceAction(new SizeToAction() {{
            setSize(maximizedBgWidth, bg.getHeight());
            setDuration(0.3f);
        }}));

        sideLine.addAction(new SequenceAction(new AlphaAction() {{
            setAlpha(1);
            setDuration(0.2f);
        }}));

        // The content waits 0.2 s and then fades in while the background is still widening over
        // 0.3 s.
        innerContainer.addAction(new SequenceAction(new DelayAction(0.2f),
                new AlphaAction() {{
                    setAlpha(1);
                    setDuration(0.2f);
                }}));

        btn.rotateBg(false);
    }

    public void rollUp() {
        rollUp(false);
    }

    public void rollUp(boolean instantly) {
        // Keeps the full width so expand can restore it.
        maximizedBgWidth = Math.max(maximizedBgWidth, bg.getWidth());

        bg.addAction(new SequenceAction(new SizeToAction() {{
            setSize(0, bg.getHeight());
            // With instantly set, every duration is zero, so the collapse completes on the next
            // act call rather than inside this call.
            setDuration(instantly ? 0.0f : 0.3f);
        }}, new VisibleAction() {{
            setVisible(false);
        }}));

        // The side line waits for the 0.3 s shrink, then fades over 0.2 s. The content fades
        // first, in 0.1 s.
        sideLine.addAction(new SequenceAction(new DelayAction(instantly ? 0.0f : 0.3f), new AlphaAction() {{
            setAlpha(0);
            setDuration(instantly ? 0.0f : 0.2f);
        }}, new VisibleAction() {{
            setVisible(false);
        }}));

        innerContainer.addAction(new SequenceAction(new AlphaAction() {{
            setAlpha(0);
            setDuration(instantly ? 0.0f : 0.1f);
        }}, new VisibleAction() {{
            setVisible(false);
        }}));

        btn.rotateBg(true);
    }

    public void setMaximizedSize(float w, float h) {
        maximizedHeight = h;

        this.setSize(w, h);
    }

    public boolean isMaximized() {
        return model.maximized.get();
    }

    public void setMaximizedPosition(float x, float y, int align) {
        maximizedPos.set(x, y);
        maximizedAlign = align;

        // While rolled up, the position is only remembered, and nothing moves.
        if (this.isMaximized())
            setPosition(x, y, align);
    }

    public Vector2 getMaximizedPosition() {
        return maximizedPos;
    }

    public int getMaximizedAlign() {
        return maximizedAlign;
    }

    /**
     * This override sends children into innerContainer so they fade with it. The constructor and
     * addActorToRoot call super.addActor to bypass it.
     */
    @Override
    public void addActor(Actor actor) {
        innerContainer.addActor(actor);
    }

    public void addActorToRoot(Actor actor) {
        super.addActor(actor);
    }

    public interface ToggleListener {
        public void toggled();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        sideLine.setHeight(this.getHeight());
        sideLine.setPosition(0, this.getHeight(), Align.topLeft);

        btn.setPosition(this.btnOffsetX, this.getHeight() + this.btnOffsetY, Align.center);

        // Take a plain panel of 200 by 100 with a 17-wide side line. The inner area is 183 by 100,
        // starting at x 17. The background becomes 228 by 135 (183 + 27 + 18, 100 + 12 + 23) and
        // is placed at x -10, y -23.
        innerContainer.setSize(this.getWidth() - sideLine.getWidth(), this.getHeight());
        innerContainer.setPosition(sideLine.getX(Align.right), 0, Align.bottomLeft);

        bg.setSizeByInner(this.getInnerWidth(), this.getInnerHeight());
        // Each resize resets the width that expand returns to.
        maximizedBgWidth = bg.getWidth();
        bg.setPosition(sideLine.getX(Align.right) - bg.adjust.left,
                -bg.adjust.bottom, Align.bottomLeft);
    }

    public float getInnerWidth() { return innerContainer.getWidth(); }
    public float getInnerHeight() { return innerContainer.getHeight(); }

    public HUDPanelModel getModel() {
        return model;
    }

    public void setTransparentBackground(boolean transparent) {
        // Only the alpha changes, so the background stays laid out and keeps being sized.
        bg.getColor().a = transparent ? 0f : 1f;
    }

    public float getSideLineWidth() {
        return sideLine.getWidth();
    }
}
