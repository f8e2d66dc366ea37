/*
 * Text button drawn as a translucent tinted rectangle with a centered label and decorative gadget
 * and corner images. refreshState maps the flags onto the Background, with active winning over
 * hover. Each setter there replaces its running action with a 0.1 second tween, and color and
 * alpha are animated separately. Only setSize lays out the children, so sizes set through setWidth
 * or setHeight leave them where they were until setSize is called.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class Button1 extends BaseButton {

    Group decorations;
    Background bg;
    LazyImage gadget, corner1, corner2;
    protected Label label;

    public Button1(String text) {
        this(text, UI.LABEL_STYLE_MAIN);
    }

    public Button1(String text, Label.LabelStyle labelStyle) {
        // bg
        addActor(bg = new Background());

        // label
        addActor(label = new Label(text, labelStyle));
        label.setTouchable(Touchable.disabled);

        // decorations
        addActor(decorations = new Group());
        decorations.addActor(gadget = new Gadget());
        decorations.addActor(corner1 = new Corner());
        decorations.addActor(corner2 = new Corner());

        // Runs only now because bg must exist; it sets the resting look.
        refreshState();
    }

    @Override
    protected void refreshState() {
        // bg
        bg.setActive(false);
        bg.setHover(false);
        if (active) {
            bg.setActive(true);
        } else if (hover) {
            bg.setHover(true);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        bg.setSize(getWidth(), getHeight());
        // The center is truncated to whole units before positioning.
        label.setPosition((int)(getWidth() / 2), (int) (getHeight() / 2), Align.center);
        decorations.setSize(getWidth(), getHeight());
        // The gadget sits at the right edge, 3 units below the bottom, right-aligned.
        gadget.setPosition(getWidth(), -3, Align.right);
        // The corners are centered on the top-left and top-right corner points.
        corner1.setPosition(0, getHeight(), Align.center);
        corner2.setPosition(getWidth(), getHeight(), Align.center);
    }

    public void setDefaultAlpha(float defA) {
        // Takes effect through refreshState, fading to the new alpha unless the button is hovered
        // or active.
        bg.defA = defA;
        refreshState();
    }

    public void toggleDecorations(boolean visible) {
        decorations.setVisible(visible);
    }

    public void toggleCorners(boolean visible) {
        corner1.setVisible(visible);
        corner2.setVisible(visible);
    }

    public void setText(String text) {
        label.setText(text);
        UI.refreshLabelSize(label);
        setSize(getWidth(), getHeight());
    }

    public void setWidth(float width) {
        // Calls the parent's setSize directly, skipping this class's layout of bg, label and
        // decorations.
        super.setSize(width, getHeight());
    }

    public void setHeight(float height) {
        super.setSize(getWidth(), height);
    }

    ////// BG
    static class Background extends Image {
        Action alphaAction, colorAction;
        /**
         * Alpha at rest, and alpha while hovered or active.
         */
        float defA = 0.16f, hovA = 0.3f;
        Color defColor = Color.valueOf("fbfbfc"), actColor = Color.valueOf("21cad1");

        public Background() {
            super(Assets.getTexture("icons/dot.png"));

            setColor(defColor);
            getColor().a = defA;
        }

        public void setHover(boolean value) {
            // Dropping the running action keeps two alpha tweens from fighting.
            if (alphaAction != null) removeAction(alphaAction);
            addAction(alphaAction = new AlphaAction() {{
                setAlpha(value ? hovA : defA);
                setDuration(.1f);
            }});
        }

        public void setActive(boolean value) {
            if (colorAction != null) removeAction(colorAction);
            addAction(colorAction = new ColorAction() {{
                setEndColor(value ? actColor : defColor);
                setDuration(.1f);
            }

                @Override
                protected void update (float percent) {
                    // ColorAction also tweens alpha; saving and restoring it leaves alpha to the
                    // AlphaAction from setHover.
                    float a = getTarget().getColor().a;
                    super.update(percent);
                    getTarget().getColor().a = a;
                }
            });
            setHover(value);
        }
    }

    static class Gadget extends LazyImage {
        public Gadget() {
            super("ui/gadget.png");
            // Decorations never become the hit target.
            setTouchable(Touchable.disabled);
            setScale(0.8f);
            setColor(Color.valueOf("21cad1"));
        }
    }

    static class Corner extends LazyImage {
        public Corner() {
            super("ui/corner.png");
            setTouchable(Touchable.disabled);
            setScale(0.2f);
            getColor().a = 0.6f;
        }
    }
}
