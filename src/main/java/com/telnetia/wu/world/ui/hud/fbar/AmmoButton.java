/*
 * Square action-bar button for one ammo kind that shows an icon, a short code and a fill level for
 * the remaining quantity. The constructor picks the text, color, icon and icon size from ammo type
 * and subtype, and setPosition places the icon to match. setQuantity turns a count into a fill
 * fraction. draw paints the border, fill and background with the ShapeRenderer, then draws the
 * icon and text with the batch.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class AmmoButton extends SquareButton {

    protected int quantity;
    /**
     * Quantity that fills the bar completely; type 2 lowers it to 100.
     */
    protected int max = 1000;
    Ammo ammo;
    float heightCx = 1;

    public AmmoButton(ShapeRenderer sr, Ammo ammo) {
        super(sr);
        this.ammo = ammo;
        if (ammo.type == 1) {
            int sub = ammo.subtype;
            if (sub == 5){
                setText("AS");
                setColor(UI.COLOR_12);
                setIcon(Assets.getTexture("icons/aslaser_btn.png"));
                UI.setMaxSpriteSize(icon, 20,20);
            } else {
                setIcon(Assets.getTexture("icons/laser_btn.png"));
                UI.setMaxSpriteSize(icon, 43,43);
                // These ifs are not chained with else, but each tests a different subtype, so at
                // most one applies. Any other subtype keeps the inherited text and color.
                if (sub == 1) {
                    setText("R");
                    setColor(UI.COLOR_10);
                } if (sub == 2) {
                    setText("G");
                    setColor(UI.COLOR_11);
                } if (sub == 3) {
                    setText("B");
                    setColor(UI.COLOR_12);
                } if (sub == 4) {
                    setText("W");
                    setColor(UI.COLOR_13);
                } if (sub == 6) {
                    setText("MRS");
                    setColor(UI.COLOR_14);
                }
            }
        } else if (ammo.type == 2) {
            max = 100;
            int sub = ammo.subtype;
            setText("");
            setIcon(Assets.getTexture(Assets.getRocketIcon(sub)));
            UI.setMaxSpriteSize(icon, 40,40);
        }

        // Tints the icon with the color chosen above, so it has to run after setColor.
        icon.setColor(getColor());

    }

    @Override
    public void setIcon(Texture texture) {
        // Builds a new sprite at the texture's own size, so UI.setMaxSpriteSize must follow each
        // call.
        icon = new Sprite(texture);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        float w = icon.getWidth();
        float h = icon.getHeight();

        if (ammo.type == 1) {
            if (ammo.subtype == 5) {
                icon.setPosition(getX() - w/2, getY(Align.bottom) + 4);
            } else {
                icon.setPosition(getX(Align.right) - w, getY(Align.bottom));
            }
        } else {
            icon.setPosition(getX(Align.center) - w/2, getY(Align.center) - h/2);
        }
    }

    public void activate(){
        active = true;
    }

    public void deactivate(){
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    private boolean active;

    /**
     * Example: q 250 with max 1000 gives 0.25, while q 150 on a type 2 button (max 100) is capped
     * at 1.
     */
    public void setQuantity(int q) {
        quantity = q;
        if (q > max) {
            heightCx = 1;
        } else {
            heightCx = (float) q / max;
        }
    }

    @Override
    public void draw(Batch batch, float delta) {
        // The batch is ended so the ShapeRenderer can draw with the batch's matrix, and it is
        // restarted after sr.end for the sprite and text.
        batch.end();
        UI.batchMatrixToShape(batch, sr);

        sr.begin(ShapeRenderer.ShapeType.Filled);

        sr.setColor(borderColor);
        sr.rect(getX() - getWidth()/2 - BORDER_WIDTH, getY() - getHeight()/2 - BORDER_WIDTH, getWidth() + BORDER_WIDTH*2, getHeight() + BORDER_WIDTH*2);

        sr.setColor(getColor());
        // The fill spans the border width and rises by heightCx of the height, starting 1 px below
        // the square. The background drawn next covers the inside, so the fill shows only in the
        // side borders and along the bottom edge.
        sr.rect(getX() - getWidth()/2 - BORDER_WIDTH, getY() - getHeight()/2 - 1, getWidth() + BORDER_WIDTH*2, getHeight() * heightCx + 1);

        if (active) {
            sr.setColor(bgActiveColor);
        } else if (hovered) {
            sr.setColor(bgHoverColor);
        } else {
            sr.setColor(bgColor);
        }
        sr.rect(getX() - getWidth()/2, getY() - getHeight()/2, getWidth(),getHeight());
        sr.end();

        batch.begin();

        if (icon != null) {
            icon.draw(batch);
        }

        if (text != null) {
            font.setColor(Color.WHITE);
            font.draw(batch, text, getX(Align.center) - halfWidth, getY(Align.top) - 10);
        }

    }
}
