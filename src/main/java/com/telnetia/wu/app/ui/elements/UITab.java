/*
 * A clickable tab made of a hover background, an active line and a padded title label sized to fit
 * the text. Pointer listeners set hover, the parent UITabs sets active, and refreshState picks
 * which decoration shows. A click reports the tab id to the parent, which must be set through
 * setParent, as UITabs.addTab does, before the first click.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

public class UITab extends SpGroup {

    /**
     * Padding around the label: a 60 by 18 label gives a 100 by 38 tab.
     */
    int padV = 10;
    public int padH = 20;

    public int id;

    protected UITabs parent;

    protected String title;
    protected Label label;
    public boolean active;

    protected boolean hover;

    UIPane bg;
    UIPane activeLine;

    public UITab(int i, String t) {
        id = i;
        title = t;

        addActor(bg = new UIPane(UI.ACTIVE_COLOR));

        addActor(activeLine = new UIPane(Color.RED));

        // Added last so the label draws over both decorations.
        addActor(label = new Label(title, UI.LABEL_STYLE_MAIN));

        setSize(label.getWidth() + padH * 2, label.getHeight() + padV * 2);

        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addListener(new ClickListener() {
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                setHover(true);
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                setHover(false);
            }

            // Returning true lets touchUp arrive, and touchUp clears hover even if the pointer is
            // still over the tab.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setHover(true);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setHover(false);

            }
        });

        addListener(new CursorListener());

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UITab.this.parent.tabClicked(id);
            }
        });

        refreshState();
    }

    /**
     * Active wins over hover: an active tab shows only the line, and the hover background appears
     * only on inactive tabs.
     */
    void refreshState() {
        bg.setVisible(false);
        activeLine.setVisible(false);

        if (active) {
            activeLine.setVisible(true);
        } else if (hover) {
            bg.setVisible(true);
        }
    }

    void setHover(boolean s) {
        hover = s;

        refreshState();
    }

    public void setActive(boolean s) {
        active = s;

        refreshState();
    }

    public void setParent(UITabs p) {
        parent = p;
    }

    public void setWidth(float width) {
        setSize(width, getHeight());
    }

    /**
     * In the constructor parent is still null, so the horizontal line layout applies until a later
     * resize, such as UITabs laying out a vertical column.
     */
    public void setSize(float w, float h) {
        super.setSize(w, h);

        bg.setSize(getWidth(), getHeight());

        label.setWidth(getWidth() - padH * 2);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        if (parent != null && parent.isVertical()) {
            activeLine.setSize(2, label.getHeight());
            activeLine.setPosition(0, getHeight() / 2, Align.left);
        } else {
            activeLine.setSize(label.getWidth(), 2);
            // The top edge sits at y 0, so the 2-unit line lies just below the tab, centred on it.
            activeLine.setPosition(getWidth() / 2, 0, Align.top);
        }
    }

    public Label getLabel() {
        return label;
    }
}
