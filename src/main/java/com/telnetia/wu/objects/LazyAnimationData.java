/*
 * Animation over the regions of one texture atlas that can be built before the atlas is available.
 * It starts with no key frames, asks Assets to load the atlas if it is not loaded yet, and fills
 * its frames in setup once the asset is ready. The image actors here call checkReadiness from act
 * until isLoaded turns true.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.assets.Assets;

public class LazyAnimationData extends Animation<TextureAtlas.AtlasRegion> implements LazyLoadingObject {

    private String assetId;
    private boolean loaded;

    public LazyAnimationData(float duration, String assetId, PlayMode playMode) {
        // Starts with an empty frame array; the real duration and frames are set afterwards.
        super(0, new TextureAtlas.AtlasRegion[0]);
        this.assetId = assetId;
        setFrameDuration(duration);
        setPlayMode(playMode);
        // If the atlas is already loaded, setup runs here and the object is ready at once;
        // otherwise readiness comes later through checkReadiness.
        if (!Assets.isLoadedS(assetId)) {
            Assets.loadAtlas(assetId);
        } else {
            setup();
        }
    }

    public LazyAnimationData(float duration, String assetId) {
        this(duration, assetId, Animation.PlayMode.NORMAL);
    }

    @Override
    public void checkReadiness() {
        // The loaded flag makes setup run at most once through this path.
        if (!isLoaded() && Assets.isLoadedS(assetId)) {
            setup();
        }
    }

    public void setup() {
        loaded = true;
        // Frames follow the atlas's region order, so frame N is the Nth region of the atlas.
        Array<TextureAtlas.AtlasRegion> regions = Assets.getAtlas(assetId).getRegions();
        TextureAtlas.AtlasRegion[] frames = new TextureAtlas.AtlasRegion[regions.size];
        for (int i = 0, n = regions.size; i < n; i++) {
            frames[i] = regions.get(i);
        }
        setKeyFrames(frames);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
