/*
 * Actor holding one map's layer views at the map's own size (width and height times scale). setMap
 * rebuilds the layers, keeping those that suit the frame type. setOffset shifts each layer around
 * its resting point by its parallax ratio, except in the minimap, where layers stay put. The
 * enclosing viewport scales and positions the frame itself.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.SpGroup;

class MapFrame extends SpGroup {
    private DataOfMap mapData;
    private Array<LayerView> layers;
    private Type type;

    enum Type {
        BACKGROUND,
        FOREGROUND,
        MINIMAP
    }

    MapFrame(Type curType) {
        layers = new Array<>();
        this.type = curType;
    }

    /**
     * BACKGROUND keeps every layer, including onTop ones; FOREGROUND keeps only onTop layers;
     * MINIMAP keeps only inPreview layers. Old views are removed first so switching maps leaves
     * none behind.
     */
    void setMap(DataOfMap mapData) {
        for (LayerView layerView : layers) {
            layerView.remove();
        }
        layers.clear();
        this.mapData = mapData;
        setSize(mapData.width * mapData.scale, mapData.height * mapData.scale);
        setDebug(mapData.debugBorder);
        setDebugColor(Color.GOLD);
        for (DataOfLayer layer : mapData.layers) {
            if (type == Type.MINIMAP) {
                if (!layer.inPreview) continue;
            } else if (type == Type.FOREGROUND) {
                if (!layer.onTop) continue;
            }
            addLayer(layer);
        }
        // Places layers as if the view were at the map's bottom-left corner, until the first real
        // offset arrives.
        setOffset(0, 0);
    }

    /**
     * Example: width 1600, posX 0.5, x 0.75, ratio 0.2 gives x2 = 0.25 and offsetX = -(400 × 0.2)
     * = -80, so the centre goes to 720. With ratio -0.6 the shift is +240 instead.
     */
    void setOffset(float x, float y) {
        for (LayerView layer : layers) {
            if (type == Type.MINIMAP) {
                continue;
            }
            float x2 = x - layer.data.posX;
            float y2 = y - layer.data.posY;
            float offsetX = -(getWidth() * x2) * layer.data.offsetRatio;
            float offsetY = -(getHeight() * y2) * layer.data.offsetRatio;
            layer.setPosition(getWidth() * layer.data.posX + offsetX, getHeight() * layer.data.posY + offsetY, Align.center);
        }
    }

    private void addLayer(DataOfLayer layer) {
        LayerView layerView = new LayerView(layer);
        layers.add(layerView);
        addActor(layerView);
        setupLayerSize(layerView);
        layerView.setPosition(getWidth() * layerView.data.posX, getHeight() * layerView.data.posY, Align.center);
    }

    /**
     * On the scrolling frames, stretch adds the ratio to the scale, so layers that move more are
     * drawn larger. The minimap ignores the layer's own scale: a ratio above 1 gives 1/ratio (2 →
     * 0.5), otherwise 1 - ratio (0.2 → 0.8, -0.6 → 1.6).
     */
    private void setupLayerSize(LayerView layer) {
        float scale = layer.data.scale;
        if (type != Type.MINIMAP && layer.data.stretch) {
            scale += layer.data.offsetRatio;
        }
        if (type == Type.MINIMAP) {
            if (layer.data.offsetRatio > 1) {
                scale = 1 / layer.data.offsetRatio;
            } else {
                scale = 1 - layer.data.offsetRatio;
            }
        }
        layer.setScale(scale);
    }
}
