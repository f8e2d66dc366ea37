/*
 * Draws minimap markers for the map's static objects, using one shared image per kind. Space
 * stations get a 20-unit tinted icon fitted to its box, trade stations a 32-unit icon and
 * teleports a 14-unit circle. Other object types are skipped. Markers are centred on each object's
 * converted position, and this actor's alpha is the dimming level that MinimapView.setDimmed sets
 * to 0.5 or 1.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.map.objects.GameTeleport;
import com.telnetia.wu.world.map.objects.MapObject;
import com.telnetia.wu.world.map.objects.SpaceStation;
import com.telnetia.wu.world.map.objects.TradeStation;

class StaticObjectsDrawer extends Actor {
    private Vector2 pos = new Vector2();
    private LazyImage spaceStationImg = new LazyImage("hud/base.png");
    private LazyImage tradeStationImg = new LazyImage("hud/tradestation.png");
    private LazyImage tpImg = new LazyImage("hud/tp_circle.png");
    private MinimapView minimap;

    StaticObjectsDrawer(MinimapView minimap) {
        this.minimap = minimap;

        spaceStationImg.setSize(20f, 20f);
        spaceStationImg.setScaling(Scaling.fit);
        spaceStationImg.setColor(Color.valueOf("22e4de"));

        tpImg.setSize(14f, 14f);

        tradeStationImg.setSize(32f, 32f);
    }


    @Override
    public void act(float delta) {
        // The marker images are not children of any group, so this forwarding is the only way
        // their act, and any actions on them, gets to run.
        super.act(delta);

        spaceStationImg.act(delta);
        tradeStationImg.act(delta);
        tpImg.act(delta);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Applies the dimming alpha to every marker drawn below.
        parentAlpha *= getColor().a;

        // The first matching type wins, and each match moves the shared image for that kind before
        // drawing it, so one image serves every object of that kind.
        for (MapObject object : minimap.getMap().staticObjects) {
            if (object instanceof SpaceStation) {
                pos.set(minimap.globalToLocalPos(object.getPosition(Align.center)));
                spaceStationImg.setPosition(pos.x, pos.y, Align.center);
                spaceStationImg.draw(batch, parentAlpha);
            } else if (object instanceof TradeStation) {
                pos.set(minimap.globalToLocalPos(object.getPosition(Align.center)));
                tradeStationImg.setPosition(pos.x, pos.y, Align.center);
                tradeStationImg.draw(batch, parentAlpha);
            } else if (object instanceof GameTeleport) {
                pos.set(minimap.globalToLocalPos(object.getPosition(Align.center)));
                tpImg.setPosition(pos.x, pos.y, Align.center);
                tpImg.draw(batch, parentAlpha);
            }
        }


    }
}
