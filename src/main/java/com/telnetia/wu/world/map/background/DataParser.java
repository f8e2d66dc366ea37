/*
 * Loads map definitions from a required default maps.json and an optional override maps.json, and
 * fills DataOfAllMaps. Predefined layers from both files share one list, with override entries
 * replacing same-named default ones. Maps from the override file are added before default maps,
 * and a map id is stored only once, so override maps shadow default maps with the same id. The
 * whole run stops at the first JSON error.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.AppDebug;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataParser {
    /**
     * Holds raw JSON objects, each tagged with the prefix of the file it came from. The list must
     * be complete before any map is parsed, because maps look up predefined layers in it.
     */
    private Array<JSONObject> predefinedLayers = new Array<>();
    private final DataOfAllMaps mapsData;

    DataParser(DataOfAllMaps data) {
        this.mapsData = data;
    }

    /**
     * Call order: default predefined layers, override predefined layers, override maps, default
     * maps. If the default maps were parsed before the override ones, exists() would reject the
     * override maps.
     */
    void parse(String path, String pathModified) {
        try {
            FileHandle defaultMapsJsonFileHandler = Gdx.files.internal(path + "maps.json");
            JSONObject obj = new JSONObject(defaultMapsJsonFileHandler.readString());
            parsePredefinedLayers(obj, "");

            FileHandle fileHandle = Gdx.files.internal(pathModified + "maps.json");
            if (fileHandle.exists()) {
                AppDebug.MAPS_DATA.log("Modified maps.json found");
                FileHandle modifiedMapsJsonFileHandler = Gdx.files.internal(pathModified + "maps.json");
                JSONObject modifiedObj = new JSONObject(modifiedMapsJsonFileHandler.readString());
                AppDebug.MAPS_DATA.log("Parsing Modified maps.json");

                parsePredefinedLayers(modifiedObj, "modified/");
                parseMaps(modifiedObj, "modified/");
            }
            // Default maps with an id already added from the override file are skipped in
            // parseMaps.
            parseMaps(obj, "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every entry of "predefinedLayers"; a missing or null key adds nothing.
     */
    private void parsePredefinedLayers(JSONObject obj, String filePathPrefix) throws JSONException {
        if (obj.isNull("predefinedLayers")) {
            AppDebug.MAPS_DATA.log("Predefined layers not found");
            return;
        }
        JSONArray array = obj.getJSONArray("predefinedLayers");
        AppDebug.MAPS_DATA.log("Parsing predefined layers. Amount on json file: " + array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject predefinedLayer = array.getJSONObject(i);
            String name = predefinedLayer.getString("name");
            for (int j = 0; j < predefinedLayers.size; j++) { // the modified json file may redefine a layer
                if (name.equals(predefinedLayers.get(j).getString("name"))) {
                    AppDebug.MAPS_DATA.log("Removing found duplicate: " + name);
                    predefinedLayers.removeIndex(j);
                    break;
                }
            }
            // This mutates the parsed JSON object so DataOfMap can later prefix the layer's
            // basePath, e.g. "modified/".
            predefinedLayer.put("filePathPrefix", filePathPrefix);
            AppDebug.MAPS_DATA.log("Predefined layer added: " + name);
            predefinedLayers.add(predefinedLayer);
        }
    }

    /**
     * Each entry of "list" becomes a DataOfMap unless its id is already stored; the first file to
     * define an id wins.
     */
    private void parseMaps(JSONObject obj, String filePathPrefix) throws JSONException {
        if (obj.isNull("list")) {
            AppDebug.MAPS_DATA.log("Maps List not found");
            return;
        }
        JSONArray array = obj.getJSONArray("list");
        AppDebug.MAPS_DATA.log("Parsing maps. Amount on json file: " + array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject mapObj = array.getJSONObject(i);
            final int mapId = mapObj.getInt("id");
            if (mapsData.exists(mapId)) {
                AppDebug.MAPS_DATA.log("Map data has not been added, map with same ID already exists: " + mapId);
            } else {
                DataOfMap map = new DataOfMap();
                map.parse(predefinedLayers, mapObj, filePathPrefix);
                mapsData.add(map);
            }
        }
    }
}
