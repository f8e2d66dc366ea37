/*
 * Directional sprite actor whose frames come from a texture atlas that may still be loading. It
 * starts with no drawable and polls its LazyAnimationData on every act until the atlas is ready.
 * It then shows frame 0, sizes itself and records the frame count and the angle per frame.
 * setFrame picks the shown frame by index, and getSectorAngle and getFramesAmount expose the
 * values needed to map an angle to an index.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class LazyAnimated3DImage extends Image implements LazyLoadingObject {

    boolean loaded;
    protected LazyAnimationData animation;
    protected TextureAtlas atlas;
    public boolean animationEnabled;
    public String atlasId;
    float offset;
    float sector;
    int framesAmount;
    int frame;

    public LazyAnimated3DImage(String atlasId) {
        // A zero frame duration is used because frames are chosen by index here, not by time.
        animation = new LazyAnimationData(0, atlasId);
        this.atlasId = atlasId;
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polling stops once setup has run, since loaded then stays true.
        if (!isLoaded()) checkReadiness();
    }

    /**
     * Before loading, only the field is set and the drawable is untouched. Once loaded, frame must
     * lie in 0 to getFramesAmount() minus 1, or the array access throws.
     */
    public void setFrame(int frame) {
        this.frame = frame;
        if (!isLoaded()) return;
        Object[] keyFrames = animation.getKeyFrames();
        TextureRegionDrawable drawable = (TextureRegionDrawable) getDrawable();
        drawable.setRegion((TextureRegion) keyFrames[frame]);
    }

    public float getSectorAngle() {
        return sector;
    }

    public int getFramesAmount() {
        return framesAmount;
    }

    @Override
    public void checkReadiness() {
        animation.checkReadiness();
        if (animation.isLoaded()) {
            loaded = true;
            setup();
        }
    }

    @Override
    public void setup() {
        setDrawable(new TextureRegionDrawable(animation.getKeyFrame(0)));
        // Only an actor with no width is resized. It is then shifted so the point it stood at
        // becomes its centre: at (100,50) with a 40x20 frame, its bottom-left becomes (80,40).
        if (getWidth()==0) {
            setSize(getPrefWidth(), getPrefHeight());
            setOrigin(getWidth() / 2, getHeight() / 2);
            setPosition(getX(Align.bottomLeft) - getPrefWidth() / 2, getY(Align.bottomLeft) - getPrefHeight() / 2, Align.bottomLeft);
        }
        framesAmount = animation.getKeyFrames().length;
        // Both values stay 0 until loading completes.
        sector = 360f / framesAmount;
    }

    public Animation getAnimation() {
        return animation;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The colour is read before drawing; afterwards the batch gets the actor's rgb with alpha
        // 1 so transparency does not carry into later draws.
        Color c = getColor();
        super.draw(batch, parentAlpha);
        batch.setColor(c.r, c.g, c.b, 1);
    }
}
