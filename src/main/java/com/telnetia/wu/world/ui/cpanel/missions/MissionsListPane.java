/*
 * Shows a vertical list of mission buttons under the pane title and tracks which one is active.
 * setMissions rebuilds the buttons from mission ids. Each button's click goes through onActivate
 * to itemClicked, which subclasses can extend. setActive flags the buttons whose id matches and
 * clears the rest. Each button paints its own hover or active background with the parent tab's
 * ShapeRenderer before drawing its label.
 */
package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

public class MissionsListPane extends MissionsPane {
    VerticalGroup btns;


    protected MissionsListPane(MissionsCTab parent) {
        super(parent, S.MISSIONS_LIST);


        addActor(btns = new VerticalGroup());
        btns.space(5);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // The button group gets the area below the title, up to getTopBorder. Widths are reapplied
        // because buttons added earlier keep the old pane width.
        btns.setSize(getWidth(), getTopBorder());
        setBtnSizes();
    }

    /**
     * Stretches every button to the pane width; ListButton.setWidth also narrows and recentres its
     * label.
     */
    private void setBtnSizes() {
        for (Actor ch: btns.getChildren()) {
            ch.setWidth(getWidth());
        }
    }

    public void setMissions(int[] missions) {
        // Clearing first makes each call a full replacement, so a repeated list reply never
        // duplicates entries.
        btns.clear();
        for (int id: missions) {
            btns.addActor(new ListButton(id, S.getMissionName(id), parentTab.sr));
        }
        // Buttons are created 30 wide, so this call is what makes them span the pane.
        setBtnSizes();
    }

    @Override
    public void blank() {
        btns.clear();
    }


    public void itemClicked(int id) {
        setActive(id);
    }

    /**
     * Every child is cast to ListButton, so btns must hold only buttons added by setMissions. An
     * id not in the list clears all highlights.
     */
    void setActive(int id) {
        for (Actor ll: btns.getChildren()) {
            ListButton l = (ListButton) ll;
            if (l.id != id)
                l.active = false;
            else
                l.active = true;
        }
    }

    class ListButton extends SpGroup {
        protected boolean hover;
        public boolean active;

        /**
         * Hover and active fills use different colours, and lineColor paints the active entry's
         * left accent bar.
         */
        Color hoverColor = Color.valueOf("873838FF");
        Color activeColor = Color.valueOf("692e2eFF");
        Color clickColor = Color.valueOf("692e2eFF");
        Color lineColor = Color.valueOf("ff0000FF");
        int padV = 7;
        public int padH = 20;
        public int id;
        protected String title;
        ShapeRenderer sr;
        protected Label label;


        public ListButton(int id, String label, ShapeRenderer sr) {
            this.id = id;
            title = label;
            this.sr = sr;

            addActor(this.label = new Label(label, UI.LABEL_STYLE_MAIN));
            // Height is the label's preferred height plus padV above and below; a 26-high label
            // gives 40. The width of 30 holds only until setBtnSizes runs.
            setSize(30, this.label.getPrefHeight() + padV * 2);

            this.label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

            // Tracks hover for painting only. touchDown returns true so that this listener also
            // receives the touchUp that clears hover.
            addListener(new ClickListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    hover = true;
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    hover = false;
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    hover = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    hover = false;
                }
            });

            addListener(new CursorListener());

            // A separate ClickListener reports clicked only for a press and release over the
            // button, and that click triggers selection.
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    onActivate();
                }
            });
        }

        public void onActivate() {
            // active is set directly, and then itemClicked leads to setActive, which also clears
            // the other buttons.
            active = true;
            MissionsListPane.this.itemClicked(id);
        }

        @Override
        public void draw(Batch bt, float pa) {
            // Reads the renderer from the parent tab on each draw rather than relying on the one
            // passed to the constructor.
            sr = MissionsListPane.this.parentTab.sr;
            // The Batch is ended before the ShapeRenderer begins, since both cannot draw at once.
            // It is resumed afterwards so the label and children render over the fill.
            bt.end();
            UI.batchMatrixToShape(bt, sr);

            sr.begin(ShapeRenderer.ShapeType.Filled);
            if (active || hover) {
                if (active) {
                    sr.setColor(activeColor);
                } else {
                    sr.setColor(hoverColor);
                }
                sr.rect(getX() - getWidth() / 2, getY() - getHeight() / 2, getWidth(), getHeight());

                if (active) {
                    sr.setColor(lineColor);
                    // The accent bar is 2 wide and 12 shorter than the button, centred vertically,
                    // so a 40-high button gets a 28-high bar.
                    float h = getHeight() - 12;
                    sr.rect(getX(Align.left), getY(Align.center) - h/2,  2, h);
                }
            }

            sr.end();

            bt.begin();


            super.draw(bt, pa);
        }

        @Override
        public void setWidth(float width) {
            super.setWidth(width);
            // The label keeps padH (20) free on each side, so a width of 240 leaves 200 for text.
            // It is recentred because its size changed.
            label.setWidth(width - padH * 2);
            label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }
    }
}
