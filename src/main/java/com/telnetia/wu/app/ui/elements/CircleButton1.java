/*
 * Round button with a fixed 130x130 image; its refreshState does nothing, so hover and press do
 * not change its look.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.objects.LazyImage;

public class CircleButton1 extends BaseButton {

    LazyImage img;

    public CircleButton1() {
        addActor(img = new LazyImage("ui/lgscreen/btn_continue.png"));
        setSize(130, 130);
    }

    @Override
    protected void refreshState() {
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        img.setTargetSize(getWidth(), getHeight());
    }
}
