/*
 * Draws a titled panel from two children: a translucent background rectangle and a 17-unit strip
 * carrying the title turned to run vertically. Both fill through one shared ShapeRenderer by
 * pausing the scene batch around each shape. The background is added first, so it draws first each
 * frame and sets the renderer matrices that the strip then reuses.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.WorldScreen;

public class UIPanel extends SpGroup {
    Container container;
    protected SideLine uiside;

    float dragStartX = 0F;
    float dragStartY = 0F;

    private float opacity = .5f;

    public BitmapFont font;

    private String panelLabel;

    public ShapeRenderer sr;

    public UIPanel(String label) {
        panelLabel = label;

        container = new Container();

        uiside = new SideLine();

        font = AFonts.get("roboto14.ttf");

        // Handling the touch and returning true stops presses from reaching actors behind the
        // panel and keeps the later events of that touch here.
        addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.handle();

                return true;
            }
        });

        addActor(container);
        addActor(uiside);

        uiside.setPosition(-uiside.getWidth() / 2, getHeight() / 2);

        sr = new ShapeRenderer();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);

        // The strip keeps its own width and only takes the new height.
        uiside.setBounds(x, y, uiside.getWidth(), height);

        container.setBounds(x, y, width, height);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        uiside.setSize(uiside.getWidth(), height);
        container.setSize(width, height);
    }

    /**
     * Used as the alpha of the background fill on each draw, so a change shows on the next frame.
     */
    public void setOpacity(float o) {
        opacity = o;
    }

    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
    }

    public void setFont(BitmapFont f) {
        font = f;
    }

    /**
     * Title strip: fills a rectangle centred on its position, with the colour picked each frame
     * from WorldScreen.premium, then draws its label above it.
     */
    class SideLine extends SpGroup {
        Color bgColor = Color.valueOf("002f67FF");
        Color premiumColor = Color.valueOf("2C0067FF");

        Label label;

        Group lbWrap;

        public SideLine() {

            setWidth(17f);

            Label.LabelStyle ls = new Label.LabelStyle();
            ls.font = AFonts.get("roboto14.ttf");
            ls.fontColor = Color.valueOf("76b2f5FF");

            label = new Label(panelLabel, ls);

            addActor(lbWrap = new Group());

            lbWrap.addActor(label);

            // Rotating the wrapper rather than the label turns the title to run downward.
            lbWrap.rotateBy(-90f);
        }

        public void setSize(float width, float height) {
            super.setSize(width, height);

            lbWrap.setPosition(0, getHeight() - 3f, Align.center);
        }

        public void draw(Batch batch, float alpha) {
            // The batch must end before the ShapeRenderer begins and start again before the
            // children draw.
            batch.end();

            sr.begin(ShapeRenderer.ShapeType.Filled);

            if (WorldScreen.premium) {
                sr.setColor(premiumColor);
            } else {
                sr.setColor(bgColor);
            }

            // Sets no matrices; relies on the ones Container set earlier in the same frame.
            sr.rect(getX() - getWidth() / 2, getY() - getHeight() / 2, getWidth(), getHeight());

            sr.end();
            batch.begin();

            super.draw(batch, alpha);
        }
    }

    /**
     * Draws no children, only a rectangle centred on its position: x 100 with width 200 fills from
     * 0 to 200.
     */
    class Container extends SpActor {
        Color bgColor = Color.valueOf("0e53a0FF");

        public void draw(Batch batch, float alpha) {
            batch.end();

            // Copying the batch matrices keeps the fill under the same camera and group transform
            // as batch-drawn actors.
            sr.setProjectionMatrix(batch.getProjectionMatrix());
            sr.setTransformMatrix(batch.getTransformMatrix());
            sr.updateMatrices();
            // Blending lets the opacity alpha show through; it is disabled again before the batch
            // resumes.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            sr.begin(ShapeRenderer.ShapeType.Filled);
            sr.setColor(bgColor.r, bgColor.g, bgColor.b, opacity);
            sr.rect(getX() - getWidth() / 2, getY() - getHeight() / 2, getWidth(), getHeight());

            sr.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }
    }
}
