/*
 * Draws a thin crosshair through the player ship's minimap position. It draws a horizontal and a
 * vertical 2-unit line spanning the minimap, reusing one dot image for both.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.assets.Assets;

class PlayerPosDrawer extends Actor {

    private Image line = new Image(Assets.getTexture("icons/dot.png"));
    private Vector2 pos = new Vector2();
    private MinimapView minimap;

    PlayerPosDrawer(MinimapView minimap) {
        this.minimap = minimap;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Folds in this actor's own alpha, set to 0.5 by MinimapView.
        parentAlpha *= getColor().a;

        pos.set(minimap.globalToLocalPos(minimap.getPlayerShip().getPosition(Align.center)));

        // Each line is drawn only when the player lies strictly inside the minimap on that axis,
        // so a ship off the edge shows at most one line.
        if (pos.y < minimap.getHeight() && pos.y > 0) {
            line.setSize(minimap.getWidth(), 2f);
            line.setPosition(0, pos.y, Align.left);
            line.draw(batch, parentAlpha);
        }
        if (pos.x < minimap.getWidth() && pos.x > 0) {
            line.setSize(2f, minimap.getHeight());
            line.setPosition(pos.x, 0, Align.bottom);
            line.draw(batch, parentAlpha);
        }


    }
}
