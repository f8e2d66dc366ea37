/*
 * Per-layer display settings: image location, placement, parallax, scale, rotation and vertical
 * bobbing. The constructor sets the defaults, and parse overwrites only the keys present in a JSON
 * object. Calling parse more than once therefore stacks settings, which DataOfMap uses to apply
 * predefined values first and per-layer values second.
 */
package com.telnetia.wu.world.map.background;

import org.json.JSONObject;

class DataOfLayer {
    String basePath;
    String name;
    /**
     * The image file is basePath + path + name + "." + ext, as assembled by LayerView.
     */
    String path;
    boolean onTop, inPreview;
    boolean stretch;
    /**
     * Layer centre as a fraction of the frame size; 0.5, 0.5 puts it in the middle.
     */
    float posX, posY;
    /**
     * Parallax factor used by MapFrame: 0 keeps the layer fixed to the map, and the sign sets
     * which way it drifts against the scroll.
     */
    float offsetRatio;
    float scale;
    boolean rotation;
    int rotationSpeed;
    boolean fluctuation;
    int fluctuationSpeed;
    int fluctuationRange;
    boolean debugBorder;
    String ext;
    /**
     * One-based index in the map's layer list; the generated main background keeps 0.
     */
    int num;

    DataOfLayer() {
        onTop = false;
        stretch = false;
        inPreview = true;
        offsetRatio = 0;
        posX = 0.5f;
        posY = 0.5f;
        debugBorder = false;
        scale = 1;
        rotation = false;
        rotationSpeed = 4;
        fluctuation = false;
        fluctuationSpeed = 2;
        fluctuationRange = 10;
        basePath = "maps/";
        ext = "png";
    }

    /**
     * Every key is optional, and the current field value is its fallback, so absent keys leave
     * earlier settings untouched.
     */
    void parse(JSONObject obj) {
        offsetRatio = (float) obj.optDouble("offsetRatio", offsetRatio);
        ext = obj.optString("ext", ext);
        onTop = obj.optBoolean("onTop", onTop);
        stretch = obj.optBoolean("stretch", stretch);
        inPreview = obj.optBoolean("inPreview", inPreview);
        posX = (float) obj.optDouble("posX", posX);
        posY = (float) obj.optDouble("posY", posY);
        debugBorder = obj.optBoolean("debugBorder", debugBorder);
        scale = (float) obj.optDouble("scale", scale);
        rotation = obj.optBoolean("rotation", rotation);
        rotationSpeed = obj.optInt("rotationSpeed", rotationSpeed);
        fluctuation = obj.optBoolean("fluctuation", fluctuation);
        fluctuationSpeed = obj.optInt("fluctuationSpeed", fluctuationSpeed);
        fluctuationRange = obj.optInt("fluctuationRange", fluctuationRange);
    }
}
