/*
 * Image actor for a multi-directional sprite, where each key frame of an animation is one heading.
 * Setting the rotation picks the frame for that angle and rotates the actor only by the small
 * remainder. init shows the first frame, sizes the actor to it and computes the angle each frame
 * covers. setRotation relies on that angle and keeps the requested value for getSourceRotation.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class Animated3DImage extends Image {

    protected Animation animation = null;
    private float sourceRotation;
    public float offset;
    private float sector;

    protected Animated3DImage() {

    }

    public Animated3DImage(final Animation animation) {
        init(animation);
    }

    /**
     * Must run before setRotation, which reads animation and sector. The no-arg constructor leaves
     * both unset, so subclasses must call init themselves.
     */
    protected void init(Animation animation) {
        setDrawable(new TextureRegionDrawable((TextureRegion) animation.getKeyFrame(0)));
        setScaling(Scaling.stretch);
        setAlign(1);
        setSize(getPrefWidth(), getPrefHeight());
        this.animation = animation;
        setTouchable(Touchable.disabled);
        sector = 360f / animation.getKeyFrames().length;
    }

    @Override
    public void setRotation(float degrees) {
        sourceRotation = degrees;
        // Adds 90 degrees plus half a sector so each frame covers a sector centred on its heading.
        // With 8 frames (sector 45), rotation 0 gives 112.5 and frame 2, while -90 gives 22.5 and
        // frame 0.
        degrees = (degrees + 90 + sector / 2) % 360;
        if (degrees < 0) degrees += 360;
        int frame = (int) (degrees / sector);
        if (frame < 0 || frame >= animation.getKeyFrames().length) return;
        ((TextureRegionDrawable) getDrawable()).setRegion((TextureRegion) animation.getKeyFrames()[frame]);
        // Only the leftover inside the sector, between minus and plus half a sector, is applied as
        // real rotation; in both examples above it is 0.
        super.setRotation(degrees % sector - sector / 2);
    }

    public float getSourceRotation() {
        return sourceRotation;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        // Resets the batch to full alpha with the actor's rgb so the actor's transparency does not
        // carry into later draws.
        batch.setColor(c.r, c.g, c.b, 1);
    }

    public Animation getAnimation() {
        return animation;
    }
}
