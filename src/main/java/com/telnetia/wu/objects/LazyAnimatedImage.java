/*
 * Actor that plays a time-based animation whose atlas may still be loading. Each act polls the
 * LazyAnimationData until it is ready, then advances the state time and shows the matching looped
 * key frame. It removes itself either when the animation finishes or after a fixed time. Until
 * loading completes it neither draws nor runs its actions.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class LazyAnimatedImage extends Image implements LazyLoadingObject {

    protected LazyAnimationData animationData;
    protected float stateTime;
    private int positionAlignment = Align.center;
    /**
     * A value of 0 disables time-based removal; any positive value is in the same units as the act
     * delta.
     */
    private float removeAfterTime;
    private boolean removeOnEnd;
    private boolean loaded;

    public LazyAnimatedImage() {
        setTouchable(Touchable.disabled);
        // An empty drawable exists from the start so refreshFrame can set a region on it as soon
        // as the data is ready.
        setDrawable(new TextureRegionDrawable());
    }

    public LazyAnimatedImage(LazyAnimationData aData) {
        this();
        setAnimation(aData);
    }

    public LazyAnimatedImage(LazyAnimationData aData, boolean removeOnEnd) {
        this(aData);
        this.removeOnEnd = removeOnEnd;
    }

    public LazyAnimatedImage(LazyAnimationData aData, float removeAfterTime) {
        this(aData);
        this.removeAfterTime = removeAfterTime;
    }

    /**
     * Marks the actor unloaded and restarts time, so the next act polls the new data and sets up
     * again. An existing nonzero size is kept.
     */
    public void setAnimation(LazyAnimationData aData) {
        animationData = aData;
        loaded = false;
        stateTime = 0f;
    }

    @Override
    public void act(float delta) {
        if (!isLoaded()) {
            checkReadiness();
        }
        // State time advances only while the actor is visible, so a hidden animation pauses.
        // Actions still run, because super.act is outside the visibility check.
        if (isLoaded()) {
            if (isVisible()) {
                stateTime += delta;
                // For example, with removeAfterTime 2 the actor is removed on the first act where
                // the accumulated time exceeds 2. Returning right after removal skips both the
                // frame refresh and the actions.
                if ((removeOnEnd && isAnimationFinished()) || (removeAfterTime > 0f && stateTime > removeAfterTime)) {
                    remove();
                    return;
                } else {
                    refreshFrame();
                }
            }
            super.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn before loading, since the drawable has no region yet.
        if (isLoaded()) {
            Color c = batch.getColor();
            super.draw(batch, parentAlpha);
            batch.setColor(c);
        }
    }

    public void checkReadiness() {
        animationData.checkReadiness();
        if (animationData.isLoaded()) {
            setup();
        }
    }

    public boolean isAnimationFinished() {
        return animationData.isAnimationFinished(stateTime);
    }

    /**
     * Always asks for a looping frame, so the displayed frame wraps even when the data's play mode
     * is not looping.
     */
    private void refreshFrame() {
        ((TextureRegionDrawable) getDrawable()).setRegion(animationData.getKeyFrame(stateTime, true));
    }

    /**
     * Shows a frame before sizing so getPrefWidth and getPrefHeight reflect the real region.
     */
    public void setup() {
        refreshFrame();
        loaded = true;
        // Only an actor with no width is resized. The point at positionAlignment, the centre by
        // default, is captured first and reapplied, so an actor placed at (100,50) with a 40x20
        // frame ends with its bottom-left at (80,40).
        if (getWidth() == 0) {
            float x = getX(positionAlignment);
            float y = getY(positionAlignment);
            setSize(getPrefWidth(), getPrefHeight());
            setOrigin(getWidth() / 2, getHeight() / 2);
            setPosition(x, y, positionAlignment);
        }
    }

    /**
     * Restarts the animation time only; the loaded state and the current frame stay until the next
     * act.
     */
    public void reset() {
        stateTime = 0f;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
