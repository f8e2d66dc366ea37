/*
 * Image subclass whose constructors default to stretching the drawable over the widget bounds with
 * centered alignment. Each source type, whether nine-patch, texture region, texture, skin drawable
 * name or drawable, is wrapped in or resolved to a Drawable before reaching Image. Only the last
 * two constructors let the caller choose the scaling or alignment.
 */
package com.telnetia.wu.app.spui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class SpImage extends Image {

    /**
     * Starts without a drawable; one can be set later with setDrawable.
     */
    public SpImage() {
        super();
    }

    public SpImage(NinePatch patch) {
        super(new NinePatchDrawable(patch), Scaling.stretch, Align.center);
    }

    public SpImage(TextureRegion region) {
        super(new TextureRegionDrawable(region), Scaling.stretch, Align.center);
    }

    public SpImage(Texture texture) {
        // Uses Image's one-argument constructor, which also applies stretch scaling and center
        // alignment.
        super(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    /**
     * The drawable is looked up in the skin by name once, at construction time.
     */
    public SpImage(Skin skin, String drawableName) {
        super(skin.getDrawable(drawableName), Scaling.stretch, Align.center);
    }

    public SpImage(Drawable drawable) {
        super(drawable, Scaling.stretch, Align.center);
    }

    public SpImage(Drawable drawable, Scaling scaling) {
        super(drawable, scaling, Align.center);
    }

    public SpImage(Drawable drawable, Scaling scaling, int align) {
        super(drawable, scaling, align);
    }
}
