/*
 * A resource tile built on ItemPreview. It holds a title, amount text, a tinted icon and
 * background, and the largest amount an action may use. The amount choices offered in action
 * dialogs are derived from that limit.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.ui.elements.ItemPreview;
import com.telnetia.wu.world.ui.UI;

class ItemView extends ItemPreview {
    public int itemId;

    public static int HEIGHT = 150;
    public static int WIDTH = 115;

    /**
     * Copied so that changing its alpha leaves the shared UI.ACTIVE_COLOR unchanged.
     */
    Color lineBgColor = UI.ACTIVE_COLOR.cpy();
    Color hoverColor = UI.SKY_COLOR;
    Color clickColor = UI.COLOR_10;
    int maxActionValue;

    int[] posValues = new int[] {1, 5, 10, 50, 100, 500, 1000};

    protected ItemView(ShapeRenderer sr) {

    }

    public void setTitle(String title) {
        setMainText(title);
    }

    public void setAmount(String s) {
        setSecondsText(s);
    }

    public void setIconColor(Color c) {
        getIcon().setColor(c);
    }

    public void setMainBgColor(Color c) {
        setBackgroundColor(c);
    }

    public void setLineTransparency(float v) {
        lineBgColor.a = v;
    }

    /**
     * Puts the maximum first, then each preset below it from largest down. For example, max 120
     * gives [120, 100, 50, 10, 5, 1], and max 100 gives [100, 50, 10, 5, 1] because equal presets
     * are skipped. Zero or less gives [0].
     */
    public Array<Integer> getPossibleActionValues() {
        Array<Integer> vars = new Array<Integer>();
        int max = maxActionValue;
        if(max > 0) {
            vars.add(max);
            for(int i = posValues.length - 1; i >= 0; i--) {
                if(posValues[i] < max) {
                    vars.add(posValues[i]);
                }
            }
        } else {
            vars.add(0);
        }
        return vars;
    }
}
