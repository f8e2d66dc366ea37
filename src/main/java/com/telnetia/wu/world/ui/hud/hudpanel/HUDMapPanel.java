/*
 * An abstract map panel with the map background, zoom buttons, a corner image and six light dots.
 * The zoom buttons change a persisted scale flag in steps of 0.25 within 1 to 3, then call the
 * subclass's sizeScaleChanged. Rolling up hides the zoom buttons and expanding shows them again.
 * setSize repositions the buttons, image and dots from the inner width and panel height on every
 * resize.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.flags.FlagFloatWithId;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.ui.elements.CircleImageSimpleButton;
import com.telnetia.wu.objects.LazyImage;

public abstract class HUDMapPanel extends HUDPanel {
    protected float scaleStep = 0.25f;
    ZoomButton plusBtn;
    ZoomButton minusBtn;
    LazyImage gadget;
    protected Group decorations;
    LightDot d1, d2, d3, d4, d5, d6;

    public HUDMapPanel(String sideLineText, String btnText) {
        super(new Model(), new CSBackground(), sideLineText, btnText);

        // The side line is widened to 24 from SideLine's default of 17.
        this.sideLine.setWidth(2.0f * 12f);
        this.btnOffsetX = 3;
        this.btnOffsetY = 0;

        // The zoom buttons go on the root group instead of innerContainer, so rollUp's fade of the
        // container does not reach them. rollUp and expand toggle them directly instead.
        addActorToRoot(plusBtn = new ZoomButton(true));
        addActorToRoot(minusBtn = new ZoomButton(false));

        // HUDPanel routes addActor into innerContainer, so the image and dots fade with the
        // content.
        addActor(gadget = new LazyImage("hud/gadget2.png"));

        addActor(decorations = new Group());
        decorations.addActor(d1 = new LightDot());
        decorations.addActor(d2 = new LightDot());
        decorations.addActor(d3 = new LightDot());
        decorations.addActor(d4 = new LightDot());
        decorations.addActor(d5 = new LightDot());
        decorations.addActor(d6 = new LightDot());
        // The dots are drawn at 0.8 alpha and never take touches.
        decorations.getColor().a = 0.8f;
        decorations.setTouchable(Touchable.disabled);

        plusBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                increaseScale();
            }
        });

        minusBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                decreaseScale();
            }
        });

        // The scale is read from the model, whose constructor has already applied the stored user
        // preferences.
        App.log("Size scale: " + getSizeScale());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // The minus button sits at the bottom-left corner, 3 units outside it. The plus button
        // centres horizontally on minus and starts 2 units above its top.
        minusBtn.setPosition(-3, -3, Align.bottomLeft);
        plusBtn.setPosition(minusBtn.getX(com.badlogic.gdx.utils.Align.center),
                minusBtn.getY(com.badlogic.gdx.utils.Align.top) + 2,
                com.badlogic.gdx.utils.Align.bottom);

        gadget.setPosition(getInnerWidth(), -4, com.badlogic.gdx.utils.Align.right);

        // Two dots sit on the left edge and four at the inner width. With height 200, the left
        // dots are at 150 and 100 and the right dots at 50, 100, 150 and 200.
        d1.setPosition(0, getHeight() * 3f / 4f, Align.center);
        d2.setPosition(0, getHeight() * 2f / 4f, Align.center);
        d3.setPosition(getInnerWidth(), getHeight() * 1f / 4f, Align.center);
        d4.setPosition(getInnerWidth(), getHeight() * 2f / 4f, Align.center);
        d5.setPosition(getInnerWidth(), getHeight() * 3f / 4f, Align.center);
        d6.setPosition(getInnerWidth(), getHeight(), Align.center);

    }

    @Override
    public void rollUp() {
        super.rollUp();
        minusBtn.setVisible(false);
        plusBtn.setVisible(false);
    }

    @Override
    public void expand() {
        super.expand();
        minusBtn.setVisible(true);
        plusBtn.setVisible(true);
    }
    /**
     * At scale 3, this sets 3.25 and then clamps back to 3. sizeScaleChanged still runs.
     */
    private void increaseScale() {
        setSizeScaleValue(getSizeScale() + scaleStep);
        if (getSizeScale() > 3f) {
            setSizeScaleValue(3f);
        }
        sizeScaleChanged();
    }

    /**
     * At scale 1, this sets 0.75 and then clamps back to 1. sizeScaleChanged still runs.
     */
    private void decreaseScale() {
        setSizeScaleValue(getSizeScale() - scaleStep);
        if (getSizeScale() < 1f) {
            setSizeScaleValue(1f);
        }
        sizeScaleChanged();
    }

    private void setSizeScaleValue(float val) {
        ((Model)getModel()).sizeScale.set(val);
    }

    public float getSizeScale() {
        return ((Model)getModel()).sizeScale.get();
    }

    @Override
    public Model getModel() {
        return (Model)super.getModel();
    }

    protected abstract void sizeScaleChanged();

    public static class Model extends HUDPanelModel {
        public FlagFloatWithId sizeScale;

        /**
         * Stored values are looked up under this name, so every map panel reads the same entry.
         */
        Model() {
            super("minimap");
        }

        /**
         * HUDPanelModel's constructor calls init before parse, so a stored scale replaces the
         * default of 1.25 on mobile or 1 elsewhere.
         */
        @Override
        protected void init() {
            addFlag(sizeScale = new FlagFloatWithId("scale",
                    App.isMobile() ? 1.25f : 1f));

            super.init();
        }
    }

    static class CSBackground extends Background {
        CSBackground() {
            super(new BackgroundImage("hud/panel_map.png", 27, 100, 32, 94), new InnerZone() {{
                left = 25;
                right = 11;
                top = 13;
                bottom = 7;
            }});
        }
    }

    static class ZoomButton extends CircleImageSimpleButton {
        ZoomButton(boolean plus) {
            // Each zoom button is 24 by 24 at 0.65 alpha, with its icon drawn at 0.4 scale.
            getColor().a = 0.65f;
            iconScale = 0.4f;
            if (plus) {
                setIcon("icons/plus_2.png");
            } else {
                setIcon("icons/minus.png");
            }
            setSize(24f, 24f);
        }
    }

    static class LightDot extends LazyImage {
        public LightDot() {
            super("hud/light_dot.png");
        }
    }
}
