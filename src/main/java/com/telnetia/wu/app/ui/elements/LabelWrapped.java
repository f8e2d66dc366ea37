/*
 * A label on a stretched background image with a decorative image hanging below it. setText
 * measures the label and sizes the group to the text plus margins. setSize then stretches the
 * background to fill the group, centres the decoration under its bottom edge and hangs the label
 * topOffset below the top.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class LabelWrapped extends SpGroup{
    LazyImage gadget, bg;
    Label lbl;

    int topOffset = 10;

    public LabelWrapped(){
        addActor(gadget = new LazyImage("ui/lgscreen/labelwrapgad.png"));
        addActor(bg = new LazyImage("ui/lgscreen/labelwrap.png", 100, 100, 1, 1));
        addActor(lbl = new Label("", UI.LABEL_STYLE_MAIN));
        this.setText("");
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        bg.setSize(getWidth(), getHeight());
        // The decoration's top edge is 5 above the background's bottom, so most of it hangs below.
        gadget.setPosition(bg.getX(Align.center), bg.getY(Align.bottom)+5, Align.top);
        lbl.setPosition(getWidth()/2, getHeight() - topOffset, Align.top);
    }

    public void setText(String text){
        lbl.setText(text);
        UI.refreshLabelSize(lbl);
        // Adds 20 vertically and 120 horizontally; an 80x20 label gives a 200x40 group.
        setSize(lbl.getWidth() + 20 + 100, lbl.getHeight() + 20);
    }
}
