/*
 * Round button with three stacked background layers, rest, hover and active, in a container 1.3
 * times the button's size, plus an optional icon at 60% of the size. refreshState fades the hover
 * layer over 0.1 seconds and shows or hides the active layer at once.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class CircleImageButton extends BaseButton {

    LazyImage icon;
    final float iconScale = 0.6f;
    SpGroup bgContainer;
    LazyImage reg, hov, act;

    public CircleImageButton() {

        addActor(bgContainer = new SpGroup());
        addImage(reg = new LazyImage("hud/circlebtn.png"));
        addImage(hov = new LazyImage("hud/circlebtn_hover.png"));
        addImage(act = new LazyImage("hud/circlebtn_active.png"));

        hov.getColor().a = 0f;
        act.getColor().a = 0f;

        // At 50x50 the background container is 65x65, overhanging 7.5 on each side, and an icon
        // would be 30x30.
        setSize(50, 50);
    }

    public void setIcon(String res) {
        if (icon != null) icon.remove();
        icon = new LazyImage(res);
        icon.setColor(UI.COLOR_SKY2);
        addActor(icon);
        // Rerunning setSize sizes and centers the new icon.
        setSize(getWidth(), getHeight());
    }

    private void addImage(Image image) {
        bgContainer.addActor(image);
        // Each layer takes the container's size and keeps its aspect ratio inside it.
        image.setFillParent(true);
        image.setScaling(Scaling.fit);
    }

    @Override
    protected void refreshState() {
        // hov
        if (hover) {
            hov.addAction(new AlphaAction() {{
                setAlpha(1f);
                setDuration(0.1f);
            }});
        } else {
            hov.addAction(new AlphaAction() {{
                setAlpha(0f);
                setDuration(0.1f);
            }});
        }
        // act
        if (active) {
            act.getColor().a = 1f;
        } else {
            act.getColor().a = 0f;
        }
    }

    @Override
    public void setSize(float width, float height) {

        super.setSize(width, height);

        // bg container
        bgContainer.setSize(getWidth() * 1.3f, getHeight() * 1.3f);
        bgContainer.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // icon scale
        if (icon != null) {
            icon.setTargetSize(getWidth() * iconScale, getHeight() * iconScale);
            icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }
    }
}
