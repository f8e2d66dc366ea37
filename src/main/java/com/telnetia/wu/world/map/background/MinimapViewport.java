/*
 * Minimap panel showing a MapFrame of preview layers stretched to fill its bounds. Drawing is
 * clipped to the panel with a scissor rectangle. Two user preferences change its transparency and
 * visibility at runtime. It ignores scroll offsets, so the preview never moves.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.telnetia.wu.app.config.OnChangeListener;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpGroup;

class MinimapViewport extends SpGroup implements BackgroundView {
    private MapFrame layersContainer;
    private DataOfMap mapData;
    private Rectangle widgetAreaBounds = new Rectangle();
    private Rectangle scissorBounds = new Rectangle();

    MinimapViewport() {
        setTouchable(Touchable.disabled);
        layersContainer = new MapFrame(MapFrame.Type.MINIMAP);
        addActor(layersContainer);

        // The listeners react only to later changes; the values current at construction are not
        // applied here.
        UserPrefs.DIMMED_MINIMAP.addOnValueChangeListener(new OnBackgroundDimmedListener());
        UserPrefs.MINIMAP_BG_ENABLED.addOnValueChangeListener(new OnBackgroundEnabledListener());
    }

    private class OnBackgroundDimmedListener implements OnChangeListener<Boolean> {
        @Override
        public void onValueChange(Boolean oldValue, Boolean newValue) {
            // Dimmed means half alpha for the whole group, children included.
            getColor().a = newValue ? .5f : 1f;
        }
    }

    private class OnBackgroundEnabledListener implements OnChangeListener<Boolean> {
        @Override
        public void onValueChange(Boolean oldValue, Boolean newValue) {
            setVisible(newValue);
        }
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
     * The X and Y scales differ, so the map is stretched, not cropped, to fill the panel exactly.
     */
    private void refreshContainerScale() {
        if (mapData == null) return;
        float scaleX = getWidth() / layersContainer.getWidth();
        float scaleY = getHeight() / layersContainer.getHeight();

        layersContainer.setScale(scaleX, scaleY);
    }

    /**
     * Flushing before pushing keeps earlier batched sprites outside the clip. Flushing before
     * popping makes the children render inside it. If pushScissors returns false the clip area is
     * empty and nothing is drawn.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        widgetAreaBounds.setWidth(getWidth());
        widgetAreaBounds.setHeight(getHeight());
        getStage().calculateScissors(widgetAreaBounds, scissorBounds);
        batch.flush();
        if (ScissorStack.pushScissors(scissorBounds)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    /**
     * Deliberately empty: the minimap always shows the whole map.
     */
    @Override
    public void setOffset(float x, float y) {
    }
}
