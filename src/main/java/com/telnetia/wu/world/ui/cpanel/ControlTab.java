/*
 * Base for the control panel's content pages. Each page starts hidden, shares the panel's
 * ShapeRenderer and builds its content through onFirstShow the first time it is shown. Every
 * resize goes on to setPositions, and subclasses override these two hooks.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;

public class ControlTab extends SpGroup {

    public BitmapFont mainFont;

    public ShapeRenderer sr;
    public ControlPanel cPanel;
    public String name;

    boolean firstShow = true;

    public ControlTab(String name, ControlPanel cPanel) {
        super();
        this.cPanel = cPanel;
        this.name = name;
        this.sr = cPanel.sr;
        mainFont = AFonts.get("roboto14.ttf");
        setVisible(false);
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setPositions();
    }

    public void show() {
        this.setVisible(true);
        // firstShow is cleared only after the hook returns, so onFirstShow runs once; if it
        // throws, the next show tries again.
        if(isFirstShow()){
            onFirstShow();
            firstShow = false;
        }
    }


    public void hide() {
        this.setVisible(false);
    }

    /**
     * With the 30 pads on each side, a 1010-wide tab leaves 950 units of content width.
     */
    public float getWidthWithPads(){
        return getWidth() - ControlPanel.PAD_LEFT - ControlPanel.PAD_RIGHT;
    }

    public float getHeightWithPads(){
        return getHeight() - ControlPanel.PAD_TOP - ControlPanel.PAD_BOTTOM;
    }

    public void onFirstShow() {}

    public void setPositions() {}

}
