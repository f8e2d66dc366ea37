/*
 * Drives the map background around the player ship. It builds a bottom viewport, a top viewport
 * and a minimap, and parses all map data once at construction. setMap picks the map data and the
 * map's world size. Each update then centres both viewports on the ship and passes the ship's
 * fractional position for parallax. setMap must run before update so the map size used in the
 * division is known.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.util.Updatable;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class MapBackgroundController implements Updatable {
    private MapViewport bottomLayers;
    private MapViewport topLayers;
    private MinimapViewport minimapView;

    private DataOfMap curMapData;
    private Ship playerShip;
    private DataOfAllMaps mapsData;
    /**
     * World size as given to setMap; it is multiplied by Map.cx to get the size in the ship's
     * coordinates.
     */
    private Vector2 serverMapSize;

    public MapBackgroundController(Ship playerShip) {
        this.serverMapSize = new Vector2();
        this.bottomLayers = new MapViewport(MapFrame.Type.BACKGROUND);
        this.topLayers = new MapViewport(MapFrame.Type.FOREGROUND);
        this.minimapView = new MinimapViewport();
        this.mapsData = new DataOfAllMaps();
        this.playerShip = playerShip;
    }

    @Override
    public void update(float deltaTime) {
        // While this preference is on, the viewports are left where they were.
        if (UserPrefs.EAGLE_MODE.get()) return;
        Vector2 shipPos = playerShip.getPosition(Align.center);
        topLayers.setPosition(shipPos.x, shipPos.y, Align.center);
        bottomLayers.setPosition(shipPos.x, shipPos.y, Align.center);
        float mapWidth = serverMapSize.x * Map.cx;
        float mapHeight = serverMapSize.y * Map.cx;
        // Fraction across the map: a ship at x = 800 on a 1600-wide map gives 0.5.
        float offsetX = shipPos.x / mapWidth;
        float offsetY = shipPos.y / mapHeight;
        topLayers.setOffset(offsetX, offsetY);
        bottomLayers.setOffset(offsetX, offsetY);
    }

    public void setMap(int mapId, float worldWidth, float worldHeight) {
        // An unknown id yields the first parsed map (see DataOfAllMaps.get).
        curMapData = mapsData.get(mapId);
        topLayers.setMapData(curMapData);
        bottomLayers.setMapData(curMapData);
        minimapView.setMapData(curMapData);
        this.serverMapSize.x = worldWidth;
        this.serverMapSize.y = worldHeight;
    }

    /**
     * Only the two scrolling viewports are resized here; the minimap's size is set elsewhere.
     */
    public void resize(float screenWidth, float screenHeight) {
        topLayers.setSize(screenWidth, screenHeight); //world screen size
        bottomLayers.setSize(screenWidth, screenHeight); //world screen size
    }

    public Actor getMapBottomView() {
        return bottomLayers;
    }

    public Actor getMapTopView() {
        return topLayers;
    }

    public Actor getMinimapView() {
        return minimapView;
    }
}
