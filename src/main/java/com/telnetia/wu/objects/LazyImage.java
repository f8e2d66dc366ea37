/*
 * Image actor whose texture is fetched by id through Assets and applied once available. The
 * constructors request the texture, each act polls for it, and setup builds either a plain or a
 * nine-patch drawable. setup then fits the size and position, notifies the LoadEndListener and can
 * fade the image in. A size or aligned position chosen before loading, through setTargetSize or
 * the three-argument setPosition, decides how updatePosition places the image once its real
 * dimensions are known. A non-null texture field marks the image as loaded.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class LazyImage extends Image implements LazyLoadingObject {

    /**
     * The constructor used decides which of these two types setup builds as a drawable.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_NINE_PATCH = 2;

    public String textureId;
    public Texture texture;
    protected int type;
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * Alignment recorded by the three-argument setPosition; 0 means it was never set, and
     * updatePosition then centres the image on its prior position.
     */
    protected int posAlign;
    protected boolean fadeIn = true;
    /**
     * When non-null, updatePosition leaves position and maximum size untouched.
     */
    protected Scaling scaling;

    protected LoadEndListener loadEndListener;
    private Color debugColor;

    /**
     * Setup never runs here, even for a texture that is already loaded; it happens on the first
     * act.
     */
    public LazyImage(String textureId) {
        this.textureId = textureId;
        type = TYPE_IMAGE;
        if (!Assets.isLoadedS(textureId))
            Assets.loadTexture(this.textureId);
    }

    /**
     * Left, right, top and bottom are the nine-patch border widths used in setup.
     */
    public LazyImage(String textureId, int left, int right, int top, int bottom) {
        this.textureId = textureId;
        type = TYPE_NINE_PATCH;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        if (!Assets.isLoadedS(textureId))
            Assets.loadTexture(this.textureId);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs on every act; once setup sets texture, isLoaded is true and the check does nothing
        // further.
        checkReadiness();
    }

    @Override
    public void checkReadiness() {
        if (textureId!=null && !isLoaded() && Assets.isLoadedS(textureId)) {
            setup();
        }
    }

    public void setup() {
        texture = Assets.getTexture(textureId);
        BaseDrawable drawable = null;
        // A type other than the two constants leaves the drawable null.
        if (type == TYPE_IMAGE) drawable = new TextureRegionDrawable(new TextureRegion(texture));
        else if (type == TYPE_NINE_PATCH)
            drawable = new NinePatchDrawable(new NinePatch(texture, left, right, top, bottom));
        setDrawable(drawable);
        updatePosition();
        invalidate();
        // The listener is notified after the drawable is set and placed, but before the fade-in
        // starts.
        if (loadEndListener != null) loadEndListener.loadEnd();
        if (isFadeIn()) {
            // The current alpha is read before it is zeroed, so the action fades from 0 back to it
            // over 0.2 seconds. For example, an actor at alpha 0.8 starts invisible and reaches
            // 0.8.
            final float startAlpha = getColor().a;
            addAction(new AlphaAction() {{
                setAlpha(startAlpha);
                setDuration(0.2f);
            }});
            getColor().a = 0;
        }
    }

    protected void updatePosition() {
        // Captures the size and the posAlign anchor point from before loading, before the
        // preferred size fills in zero dimensions.
        float width = getWidth();
        // Dimensions that are still zero are filled from the preferred size; sizes set before
        // loading are kept.
        float height = getHeight();
        float x = getX(posAlign);
        float y = getY(posAlign);
        if (getWidth() == 0) setWidth(getPrefWidth());
        if (getHeight() == 0) setHeight(getPrefHeight());
        if (scaling == null) {
            if (posAlign != 0) {
                // The anchor is reapplied after UI.setMaxImageSize, so the posAlign point stays
                // where it was whatever size that call leaves.
                UI.setMaxImageSize(this, getWidth(), getHeight());
                setPosition(x, y, posAlign);
            } else {
                // Centres the image on its earlier position. At (100,50) with no size, a 40x20
                // texture gives getX(top) 120 minus 20 and getY(top) 70 minus 10. Placing (100,60)
                // by top yields bottom-left (80,40). A size set before loading gives no shift.
                setPosition(getX(Align.top) + (width - getWidth()) / 2, getY(Align.top) + (height - getHeight()) / 2, Align.top);
                UI.setMaxImageSize(this, getWidth(), getHeight());
            }
        }
        setOrigin(Align.center);
    }

    @Override
    public boolean isLoaded() {
        // LazyRadialImage also sets texture in its own setup, so this check holds for it too.
        return texture != null;
    }

    public void setLoadEndListener(LoadEndListener loadEndListener) {
        this.loadEndListener = loadEndListener;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public void setTargetSize(float width, float height) {
        // Once loaded, the size is reset to the texture's own size before it is limited to width
        // by height. Before loading, the size is simply stored, so updatePosition later keeps it
        // instead of the preferred size.
        if (isLoaded()) {
            setSize(getPrefWidth(), getPrefHeight()); // fixed size before max size
            UI.setMaxImageSize(this, width, height);
        } else {
            setSize(width, height);
        }
    }

    public void setScaling(Scaling scaling) {
        super.setScaling(scaling);
        this.scaling = scaling;
    }

    /**
     * Only this overload records the alignment that updatePosition reuses when loading ends.
     */
    public void setPosition(float x, float y, int posAlign) {
        super.setPosition(x, y, posAlign);
        this.posAlign = posAlign;
    }

    public void setDebugColor(Color color) {
        // Copies the components into the image's own Color, so later changes to the argument have
        // no effect.
        if (debugColor == null) debugColor = new Color();
        debugColor.set(color);
    }

    @Override
    protected void drawDebugBounds(ShapeRenderer shapes) {
        if (!getDebug()) return;
        shapes.set(ShapeRenderer.ShapeType.Line);
        // Draws a scaled and rotated outline, using the custom colour when one was given and the
        // stage's debug colour otherwise.
        shapes.setColor(debugColor == null ? getStage().getDebugColor() : debugColor);
        shapes.rect(getX(Align.bottomLeft), getY(Align.bottomLeft), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

}
