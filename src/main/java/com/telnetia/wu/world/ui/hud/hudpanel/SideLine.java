/*
 * A vertical strip showing a label on a coloured bar along a panel's edge. The bar and label live
 * in an inner group rotated by -90 degrees, so the text reads down the strip. setSize gives the
 * inner group swapped dimensions and anchors it at the top. setHeight goes through setSize, so
 * this layout reruns on every height change.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;

class SideLine extends SpGroup {

    Color bgColor = Color.valueOf("002f67FF");
    Color premiumColor = Color.valueOf("2C0067FF");
    SpGroup inner;
    Image bg;
    Label label;

    public SideLine(String text) {
        this.addListener(new CursorListener());

        // The default width is 17.
        this.setWidth(0.5f * 2 * 17f);

        addActor(inner = new SpGroup());
        inner.rotateBy(-90);
        bg = new Image(Assets.getTexture("icons/dot.png"));
        bg.setColor(bgColor);
        inner.addActor(bg);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = AFonts.get("roboto14.ttf");
        labelStyle.fontColor = Color.valueOf("76b2f5FF");
        label = new Label(text, labelStyle);
        inner.addActor(label);
    }

    @Override
    public void setHeight(float height) {
        this.setSize(this.getWidth(), height);
    }

    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
        // A strip 17 wide and 100 high gives an inner group 100 by 17 placed at y 100. The
        // rotation turns it downward to cover the strip.
        inner.setSize(this.getHeight(), this.getWidth());
        inner.setPosition(0, this.getHeight(), Align.bottomLeft);
        bg.setSize(inner.getWidth(), inner.getHeight());
        // The label starts 30 units along the strip from the top and is centred across it.
        label.setPosition(2.5f*12, inner.getHeight() / 2, Align.left);
    }
}
