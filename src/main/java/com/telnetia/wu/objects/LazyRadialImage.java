/*
 * LazyImage variant that draws its texture through a RadialSprite. The angle and colour given
 * before loading are kept and pushed onto the sprite once it exists.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telnetia.wu.assets.Assets;

public class LazyRadialImage extends LazyImage {

    RadialSprite radSprite;
    float radialAngle;

    public LazyRadialImage(String textureId) {
        super(textureId);
    }

    @Override
    public void setup() {
        texture = Assets.getTexture(textureId);
        radSprite = new RadialSprite(new TextureRegion(texture));
        setDrawable(radSprite);
        // Reapplies the angle, colour and rotation stored before the sprite existed.
        setRadialAngle(radialAngle);
        radSprite.setColor(getColor());
        setRotation(getRotation());
    }

    public void setRadialAngle(float radialAngle) {
        this.radialAngle = radialAngle;
        // Before setup, the angle is only stored; setup applies it later.
        if (radSprite==null) return;
        radSprite.setAngle(radialAngle);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        if (radSprite==null) return;
        radSprite.setColor(color);
    }
}
