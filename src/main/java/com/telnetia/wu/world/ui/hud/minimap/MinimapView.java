/*
 * Minimap content group that stacks, from the bottom up, a black layer, the map background, the
 * grid, static objects, other ship dots and a player crosshair. The drawers call globalToLocalPos
 * to scale map positions into this group's unscaled local space. A left-button touch is converted
 * back into map coordinates and sent as a move order. Sizes and source extents come from the
 * owning MinimapPanel.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.ui.CursorListener;

import java.util.ArrayList;

class MinimapView extends Group {

    private Actor bg;
    private Vector2 posTranslate = new Vector2();

    private MinimapPanel minimapPanel;
    private final NetOutUserHandler shipHandler;


    private Actor blackLayer;
    private LazyImage gridImg;
    private Actor staticObjectsDrawer;
    private Actor dotsDrawer;
    private Actor playerPosDrawer;

    MinimapView(MinimapPanel minimapPanel, ArrayList<Ship> ships, NetOutUserHandler handler) {
        this.minimapPanel = minimapPanel;
        this.shipHandler = handler;

        addListener(new CursorListener());

        blackLayer = new BlackLayer();
        addActor(blackLayer);

        gridImg = new GridImage();
        addActor(gridImg);

        staticObjectsDrawer = new StaticObjectsDrawer(this);
        addActor(staticObjectsDrawer);

        dotsDrawer = new ShipDotsDrawer(this, ships);
        addActor(dotsDrawer);

        playerPosDrawer = new PlayerPosDrawer(this);
        addActor(playerPosDrawer);

        // The crosshair is drawn at half opacity; PlayerPosDrawer multiplies this alpha into its
        // lines.
        playerPosDrawer.getColor().a = 0.5f;

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the left button on the first pointer steers; any other touch is not taken
                // by this listener.
                if (button != Buttons.LEFT || pointer > 0)
                    return false;
                // Cancelling stops the touch from also reaching listeners further along, such as
                // the panel's own handlers.
                event.cancel();
                // translate the touched minimap point into map coordinates
                if (x > 0 && y > 0 && x <= getWidth() && y <= getHeight())
                    shipHandler.moveTo(x / getWidth() * minimapPanel.getSrcMapWidth() * Map.cx,
                            y / getHeight() * minimapPanel.getSrcMapHeight() * Map.cx);
                // The touch is claimed even when it falls outside the map bounds, where no move
                // order is sent.
                return true;
            }
        });

    }

    /**
     * The background goes right after the black layer in draw order, which puts it above that
     * layer and below the grid.
     */
    void setBackground(Actor bg) {
        this.bg = bg;
        addActorAfter(blackLayer, bg);
    }

    /**
     * Only the static-object markers are faded; the BlackLayer handles its own dimming through its
     * preference listener.
     */
    void setDimmed(boolean dimmed) {
        final float alpha = dimmed ? 0.5f : 1f;
        staticObjectsDrawer.getColor().a = alpha;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // bg must already be set by setBackground, or this throws.
        bg.setSize(getWidth(), getHeight());
        gridImg.setSize(getWidth(), getHeight());
    }


    /**
     * Inverse of the touch conversion. With width 240 and a source width of 8000, a map x of 4000
     * * Map.cx maps to local x 120. The same vector is returned on every call, so callers copy it
     * before the next call.
     */
    Vector2 globalToLocalPos(Vector2 globalPos) {
        posTranslate.set(globalPos);
        posTranslate.x *= getWidth() / minimapPanel.getSrcMapWidth() / Map.cx;
        posTranslate.y *= getHeight() / minimapPanel.getSrcMapHeight() / Map.cx;

        return posTranslate;
    }


    Ship getPlayerShip() {
        return WorldScreen.ship;
    }

    Map getMap() {
        return minimapPanel.getMap();
    }
}
