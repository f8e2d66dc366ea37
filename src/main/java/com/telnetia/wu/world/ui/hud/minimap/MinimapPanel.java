/*
 * HUD panel that hosts the minimap together with a map-name label and a ship-coordinate label. The
 * minimap keeps a fixed local width of 240, and its height follows the source map's aspect ratio.
 * It is then scaled by the panel's size scale, so drawing code can work in the unscaled local
 * space. The panel keeps the source map size used by MinimapView for coordinate conversion, and it
 * passes the dimmed preference on to the view. act refreshes the coordinate label only when the
 * ship has actually moved.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDMapPanel;

import java.util.ArrayList;

public class MinimapPanel extends HUDMapPanel {

    /**
     * Unscaled local width of the minimap; recalculateSize derives mapHeight from it.
     */
    private float mapWidth = 240;
    private float mapHeight = 120;
    private float srcMapWidth = 8000;
    private float srcMapHeight = 4500;
    private Vector2 oldShipPos = new Vector2();

    private final Map map;
    private final Ship ship;
    private MinimapView minimap;
    private Label mapNameLbl;
    private Label posLbl;

    public MinimapPanel(Map map, Ship ship, ArrayList<Ship> ships, NetOutUserHandler shipHandler) {
        super(S.MINIMAP.toUpperCase(), "minimap");
        this.map = map;
        this.ship = ship;

        minimap = new MinimapView(this, ships, shipHandler);
        minimap.setPosition(getWidth() / 2, getHeight() / 2);
        // The background must be set before the first minimap setSize, which happens in
        // sizeScaleChanged, because MinimapView.setSize resizes the background.
        minimap.setBackground(map.background.getMinimapView());
        addActor(minimap);


        mapNameLbl = new Label("", UI.LABEL_STYLE_MAIN);
        addActor(mapNameLbl);

        posLbl = new Label("", UI.LABEL_STYLE_MINOR_MUTED);
        addActor(posLbl);

        // The labels must exist by now, because the setSize override positions them.
        setSize(mapWidth + getSideLineWidth(), mapHeight);
        setPosition(Gdx.graphics.getWidth() - mapWidth / 2, 80);

        // Keeps the panel decorations drawn above the minimap that was just added.
        decorations.toFront();

        setDimmed(UserPrefs.DIMMED_MINIMAP.get());
        sizeScaleChanged();
    }

    public void setDimmed(boolean dimmed) {
        minimap.setDimmed(dimmed);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!oldShipPos.equals(ship.getRealPosition())) {
            oldShipPos.set(ship.getRealPosition());
            // Shows real coordinates divided by 100 and truncated: (12345, 678) reads "123 / 6".
            String posStr = (int) (ship.getRealX() / 100) + " / " + (int) (ship.getRealY() / 100);
            posLbl.setText(posStr);
            UI.refreshLabelSize(posLbl);
            posLbl.setPosition(getInnerWidth() + 3, getHeight() + 12, Align.bottomRight);
        }
    }

    public void setMapSize(float width, float height) {
        srcMapWidth = width;
        srcMapHeight = height;
        recalculateSize();
    }

    @Override
    protected void sizeScaleChanged() {
        recalculateSize();
    }


    private void recalculateSize() {
        // With the default 8000 x 4500 source, the height is 240 * 4500 / 8000 = 135.
        mapHeight = mapWidth * getSrcMapHeight() / getSrcMapWidth();
        // The panel takes the scaled size plus room for the side line, while the minimap below
        // stays 240 x mapHeight and is scaled about its centre, so its local coordinates do not
        // change with the scale.
        setSize(mapWidth * getSizeScale() + getSideLineWidth(), mapHeight * getSizeScale());
        minimap.setSize(mapWidth, mapHeight);
        minimap.setOrigin(Align.center);
        minimap.setPosition(getInnerWidth() / 2, getInnerHeight() / 2, Align.center);
        minimap.setScale(getSizeScale());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The labels sit just above the panel's top edge and are repositioned on every resize: the
        // name on the left, the coordinates right-aligned to the inner width.
        mapNameLbl.setPosition(5, getHeight() + 3, Align.bottomLeft);
        posLbl.setPosition(getInnerWidth() + 3, getHeight() + 12, Align.bottomRight);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        mapNameLbl.setText(name);
        UI.refreshLabelSize(mapNameLbl);
    }

    /**
     * Source map extents are shared with MinimapView so it can convert between map and minimap
     * coordinates.
     */
    float getSrcMapWidth() {
        return srcMapWidth;
    }

    float getSrcMapHeight() {
        return srcMapHeight;
    }

    Map getMap() {
        return map;
    }


}
