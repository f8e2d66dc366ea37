/*
 * Screen-sized, non-touchable window onto a MapFrame. Both a resize and new map data rescale the
 * frame so the map covers the whole window. setOffset moves the frame so the given fractional map
 * point sits at the window centre, then passes the same fraction on for parallax.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;

class MapViewport extends SpGroup implements BackgroundView {
    private MapFrame layersContainer;
    private DataOfMap mapData;

    MapViewport(MapFrame.Type type) {
        setTouchable(Touchable.disabled);
        layersContainer = new MapFrame(type);
        addActor(layersContainer);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        refreshContainerScale();
    }

    @Override
    public void setMapData(DataOfMap mapData) {
        this.mapData = mapData;
        layersContainer.setMap(mapData);
        refreshContainerScale();
    }

    /**
     * Example: window 1920 wide, scaled map 1920 wide, x 0.25 gives posX = 960 - (-0.25 × 1920) -
     * 960 = 480. That puts the map's 25% point at the window centre.
     */
    @Override
    public void setOffset(float x, float y) {
        float w = layersContainer.getWidth() * layersContainer.getScaleX();
        float h = layersContainer.getHeight() * layersContainer.getScaleY();
        float posX = getWidth() / 2 - (x - 0.5f) * w - w / 2;
        float posY = getHeight() / 2 - (y - 0.5f) * h - h / 2;
        layersContainer.setPosition(posX, posY, Align.bottomLeft);
        layersContainer.setOffset(x, y);
    }

    /**
     * Skipped until map data exists. The larger of the two fit scales is chosen, so the map covers
     * the window. For example, a 1920×1080 window (ratio 1.78) with a 1600×1000 map (1.6) uses
     * 1920/1600 = 1.2, giving height 1200 ≥ 1080.
     */
    private void refreshContainerScale() {
        if (mapData == null) return;
        float w = getWidth();
        float h = getHeight();
        float areaRatio = w / h;
        float mapRatio = (float) mapData.width / mapData.height;
        float scale;
        if (areaRatio > mapRatio) // bounds more "wide" than map
        {
            scale = w / mapData.width;
        } else {
            scale = h / mapData.height;
        }
        layersContainer.setScale(scale);
    }
}
