/*
 * Square button drawn with a shared ShapeRenderer: a border, then a background whose colour
 * follows press and hover state, then either an icon or centred text. Its listener tracks the
 * primary button on the first pointer for the pressed look and switches the system cursor on
 * hover. The actor's position is treated as the centre of the square.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.ui.UI;

public class SquareButton extends SpGroup {
    /**
     * Field initialisers run before the constructor body, so these sizes are already set when the
     * constructor calls setSize.
     */
    protected int SIZE_SM = 50;
    protected int SIZE = 80;
    public static int BORDER_WIDTH = 3;
    protected Color borderColor = UI.BG_COLOR;
    protected Color bgColor = UI.BG_COLOR_2;
    protected Color bgHoverColor = UI.ACTIVE_COLOR;
    protected Color bgActiveColor = Color.valueOf("062a52FF");
    ShapeRenderer sr;
    boolean hovered;
    boolean active;
    /**
     * Half the measured text width in whole pixels, used to centre the text.
     */
    int halfWidth;

    Sprite icon;
    BitmapFont font;
    String text;

    public SquareButton(ShapeRenderer sr) {
        this(sr, false);
    }

    public SquareButton(ShapeRenderer sr, boolean largeSize) {
        this.sr = sr;

        if(largeSize) setSize(SIZE, SIZE);
        else setSize(SIZE_SM, SIZE_SM);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(button == 0 && pointer <= 0) {
                    // Cancelling stops the event from propagating further.
                    event.cancel();
                    active = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(button == 0 && pointer <= 0) {
                    event.cancel();
                    active = false;
                }
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
                hovered = true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
                hovered = false;
            }
        });
    }

    public void setText(String text) {
        font = AFonts.get("roboto14.ttf");
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(font, text);
        // Measured once here with the fixed font, so text 41 px wide gives halfWidth 20.
        halfWidth = (int)(glyphLayout.width / 2);
        this.text = text;
    }

    public void setIcon(Texture t) {
        icon = new Sprite(t);
        // Scaled to 60% of the current size, which is 30 by 30 on a 50 button; later resizes do
        // not rescale it.
        icon.setSize(getWidth() * 0.6f, getHeight() * 0.6f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        UI.batchMatrixToShape(batch, sr);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        sr.setColor(borderColor);
        sr.rect(getX() - getWidth()/2 - BORDER_WIDTH, getY() - getHeight()/2 - BORDER_WIDTH, getWidth() + BORDER_WIDTH*2, getHeight() + BORDER_WIDTH*2);
        // Pressed wins over hovered.
        if(active) sr.setColor(bgActiveColor);
        else if(hovered) sr.setColor(bgHoverColor);
        else sr.setColor(bgColor);
        sr.rect(getX() - getWidth()/2, getY() - getHeight()/2, getWidth(), getHeight());
        sr.end();
        batch.begin();
        // An icon hides any text.
        if(icon != null) {
            float w = icon.getWidth();
            float h = icon.getHeight();
            batch.draw(icon, getX() - w/2, getY() - h/2, w, h);
        }
        else if(text != null) {
            font.setColor(Color.WHITE);
            // The baseline sits half a cap height above the centre, so the letters are roughly
            // centred vertically.
            font.draw(batch, text, getX(Align.center) - halfWidth, getY() + font.getCapHeight()/2);
        }
    }
}
