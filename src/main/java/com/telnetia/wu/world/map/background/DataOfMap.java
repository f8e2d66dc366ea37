/*
 * One map's size, scale and ordered layer list, built from a single JSON entry. parse reads the
 * required id, name and alias, optionally adds a generated main background as the first layer,
 * then appends each listed layer. A listed layer may copy a predefined layer's settings before its
 * own keys are applied. The resulting layers feed MapFrame, which filters them per view.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.AppDebug;
import com.telnetia.wu.app.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataOfMap {
    int id;
    String name;
    String alias;
    boolean hasMainBackground;
    boolean debugBorder;
    int width;
    int height;
    float scale;
    Array<DataOfLayer> layers;

    DataOfMap() {
        hasMainBackground = true;
        debugBorder = false;
        width = 1600;
        height = 1000;
        scale = 1f;
        layers = new Array<>();
    }

    /**
     * id, name and alias are read with get*, so a missing one throws JSONException, which
     * DataParser catches. filePathPrefix is "" for the default file or "modified/" for the
     * override file.
     */
    void parse(Array<JSONObject> predefinedLayers, JSONObject mapObj, String filePathPrefix) throws JSONException {
        id = mapObj.getInt("id");
        name = mapObj.getString("name");
        alias = mapObj.getString("alias");
        hasMainBackground = mapObj.optBoolean("hasMainBackground", hasMainBackground);
        debugBorder = mapObj.optBoolean("debugBorder", debugBorder);
        width = mapObj.optInt("width", width);
        height = mapObj.optInt("height", height);
        scale = (float) mapObj.optDouble("scale", scale);
        AppDebug.MAPS_DATA.log("Map parsed: " + id + " : " + name + " : " + alias);
        if (hasMainBackground) {
            DataOfLayer layer = new DataOfLayer();
            // With prefix "modified/" this gives "modified/maps/".
            layer.basePath = filePathPrefix + layer.basePath;
            // The image path becomes <basePath><alias>/bg.jpg, for example maps/<alias>/bg.jpg for
            // the default file.
            layer.path = alias + "/";
            layer.name = "bg";
            layer.ext = "jpg";
            layer.scale = (float) mapObj.optDouble("mainBackgroundScale", layer.scale);
            // A negative ratio makes the background scroll opposite to the other parallax layers.
            // It also yields a minimap scale of 1 - (-0.6) = 1.6 in MapFrame.
            layer.offsetRatio = -0.6f;
            addLayer(layer);
        }
        if (!mapObj.isNull("layers")) {
            JSONArray layers = mapObj.getJSONArray("layers");
            for (int i = 0; i < layers.length(); i++) {
                DataOfLayer layer = new DataOfLayer();
                // Layers are numbered from 1, so the third entry gets num 3 and, without a "name"
                // key, file name "3".
                layer.num = i + 1;
                JSONObject layerObj = layers.getJSONObject(i);
                layer.name = layerObj.optString("name", layer.num + "");
                layer.path = layerObj.optString("path", alias + "/");
                // A predefined layer replaces name, basePath and path with its own, then applies
                // its settings. The layer's own keys are parsed afterwards at the parse call
                // below, so they override the predefined ones.
                if (!layerObj.isNull("predefined")) {
                    String predefinedLayerName = layerObj.getString("predefined");
                    boolean found = false;
                    for (JSONObject predefinedLayer : predefinedLayers) {
                        if (predefinedLayer.getString("name").equals(predefinedLayerName)) {
                            layer.name = predefinedLayerName;
                            // filePathPrefix was stored in the predefined object by DataParser, so
                            // the image folder follows the file that defined the layer, not the
                            // file defining the map.
                            layer.basePath = predefinedLayer.optString("filePathPrefix", "") + layer.basePath;
                            layer.path = predefinedLayer.getString("path");
                            layer.parse(predefinedLayer);
                            found = true;
                            break;
                        }
                    }
                    // After reporting, the layer is still parsed and added with its own name and
                    // path.
                    if (!found)
                        App.throwException(
                                new Exception("Predefined layer with name \"" + predefinedLayerName + "\" not found")
                        );
                } else {
                    layer.basePath = filePathPrefix + layer.basePath;
                }
                // Runs for both predefined and plain layers; this order is what lets per-map keys
                // win.
                layer.parse(layerObj);
                addLayer(layer);
            }
        }
    }

    private void addLayer(DataOfLayer layer) {
        AppDebug.MAPS_DATA.log("Layer " + layer.num + " assigned. Path: " + layer.path + " Name: " + layer.name);
        layers.add(layer);
    }
}
