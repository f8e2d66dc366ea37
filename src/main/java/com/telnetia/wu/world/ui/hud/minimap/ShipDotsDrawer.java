/*
 * Draws a coloured dot on the minimap for each living ship other than the player's, then a white
 * dot for the player ship. One dot image and one scratch color and vector are reused for every
 * ship. The color comes from the clan relation, or from the ship's own relation when the clan
 * relation is zero.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.objects.ship.Ship;

import java.util.ArrayList;

class ShipDotsDrawer extends Actor {

    /**
     * A single shared image is moved and recoloured for each dot rather than one actor per ship.
     */
    private Image dot = new Image(Assets.getTexture("ship_dot.png"));
    private Color tmpColor = new Color();
    private Vector2 tmpPos = new Vector2();
    private Color enemyColor;
    private Color neutralColor;
    private Color friendColor;
    private final MinimapView minimap;
    private final ArrayList<Ship> ships;

    ShipDotsDrawer(MinimapView minimap, ArrayList<Ship> ships) {
        this.minimap = minimap;
        this.ships = ships;

        enemyColor = Color.RED;
        neutralColor = Color.valueOf("0096ff");
        friendColor = Color.valueOf("67de67");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {


        for (Ship ship : ships) {
            if (ship.isDestroyed() || ship.isPlayerShip()) continue;
            // Copied at once, because globalToLocalPos returns a vector it overwrites on the next
            // call.
            tmpPos.set(minimap.globalToLocalPos(ship.getPosition(Align.center)));

            // A clan relation of 0 means the ship's own relation decides the color: 1 is red, 0 is
            // blue, and anything else is green.
            if (ship.getClanRelation() == 0) {
                if (ship.getRelation() == 1) tmpColor.set(enemyColor);
                else if (ship.getRelation() == 0) tmpColor.set(neutralColor);
                else tmpColor.set(friendColor);
            } else {
                // Clan relation 1 is red and 4 is orange; any other non-zero value is green.
                if (ship.getClanRelation() == 1) tmpColor.set(enemyColor);
                else if (ship.getClanRelation() == 4) tmpColor.set(Color.ORANGE);
                else tmpColor.set(friendColor);
            }

            drawPlayer(batch, parentAlpha, tmpPos, tmpColor);
        }
        // The player dot is drawn after all the others, so it is never covered by another ship's
        // dot.
        tmpPos.set(minimap.globalToLocalPos(minimap.getPlayerShip().getPosition(Align.center)));
        drawPlayer(batch, parentAlpha, tmpPos, Color.WHITE);

    }

    private void drawPlayer(Batch batch, float parentAlpha, Vector2 dotPos, Color dotColor) {
        dot.setColor(dotColor);
        dot.setPosition(dotPos.x, dotPos.y, Align.center);
        dot.draw(batch, parentAlpha);

    }
}
