/*
 * Lays out UITab children in a row or a column and marks only the tab with a matching id active.
 * Each addTab records the widest tab and reruns the layout, so setVertical should be called before
 * tabs are added. Every child is cast to UITab, so only tabs may be added.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;

public class UITabs extends SpGroup {

    private boolean vertical;

    private float maxTabWidth;

    int padV = 15;
    int padH = 20;

    BitmapFont font;

    public UITabs() {
        font = AFonts.get("osans16.ttf");

        // Height is the font cap height plus vertical padding, e.g. a cap height of 12 gives 42.
        setHeight(font.getCapHeight() + padV * 2);
    }

    public void addTab(UITab tab) {
        tab.setParent(this);

        addActor(tab);

        if (tab.getWidth() > maxTabWidth) {
            maxTabWidth = tab.getWidth();
        }

        setPositions();
    }

    public void switchTab(int id) {
        for (Actor a : getChildren()) {
            UITab tab = (UITab) a;

            if (tab.id == id) {
                tab.setActive(true);
            } else {
                tab.setActive(false);
            }
        }
    }

    public void tabClicked(int id) {
        switchTab(id);
    }

    public void setVertical(boolean s) {
        vertical = s;
    }

    public boolean isVertical() {
        return vertical;
    }

    private void setPositions() {
        if (vertical) {
            setWidth(maxTabWidth);

            Actor last = null;

            // stack tabs upward from the last child, each sitting on top of the next one
            for (int i = getChildren().size - 1; i >= 0; i--) {
                last = getChildren().get(i);

                last.setWidth(maxTabWidth);

                // With three 38-high tabs the last sits at 0, the middle at 38 and the first at
                // 76, giving a height of 114.
                last.setPosition(0, (i == getChildren().size - 1) ? 0 : getChildren().get(i + 1).getY(Align.top), Align.bottomLeft);
            }

            // last ends as the first child; at least one child is needed, which addTab guarantees
            // by adding before laying out.
            setHeight(last.getY(Align.top));
        } else {
            setWidth(0);

            for (int i = 0; i < getChildren().size; i++) {
                Actor actor = getChildren().get(i);

                // Each tab starts at the previous tab's right edge, vertically centred on the
                // strip height, and the strip width grows by each tab's width.
                actor.setPosition((i == 0) ? 0 : getChildren().get(i - 1).getX(Align.right), getHeight() / 2, Align.left);

                setWidth(getWidth() + actor.getWidth());
            }
        }
    }

    public UITab getTab(int id) {
        for (Actor a : getChildren()) {
            UITab tab = (UITab) a;

            if (tab.id == id) {
                return tab;
            }
        }

        return null;
    }
}
