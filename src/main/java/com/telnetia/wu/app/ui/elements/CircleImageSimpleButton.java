/*
 * A round button that shows a regular background image, cross-fades a hover image over it, and can
 * carry one centred icon on top. Both background images live in a container that is 1.3 times the
 * button's size, so the backdrop spills past the button's own bounds. Each call to setSize lays
 * out the container and the icon again.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class CircleImageSimpleButton extends BaseButton{
    LazyImage reg, hov, icon;
    SpGroup bgContainer;
    protected float iconScale = 0.6f;

    public CircleImageSimpleButton(){
        addActor(bgContainer = new SpGroup());
        addImage(reg = new LazyImage("hud/circlebtn_simple.png"));
        addImage(hov = new LazyImage("hud/circlebtn_simple_hover.png"));

        // The hover image starts fully transparent, so only the regular image shows until
        // refreshState fades it in.
        hov.getColor().a = 0;
        setSize(50, 50);
    }

    public void setIcon(String resp){
        if(icon != null)
            icon.remove();
        addActor(icon = new LazyImage(resp));
        // Setting the current size again sizes and centres the new icon.
        setSize(getWidth(), getHeight());
    }

    private void addImage(Image i){
        bgContainer.addActor(i);
        i.setFillParent(true);
        i.setScaling(Scaling.fit);
    }

    @Override
    protected void refreshState() {
        // Each state change queues a 0.1 second fade of the hover image, to full alpha or to zero.
        if(hover)
            hov.addAction(new AlphaAction(){{setAlpha(1f); setDuration(0.1f);}});
        else
            hov.addAction(new AlphaAction(){{setAlpha(0f); setDuration(0.1f);}});
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // For example, a 50x50 button gets a 65x65 container centred on its middle, which
        // overhangs by 7.5 on each side.
        bgContainer.setSize(getWidth()*1.3f, getHeight()*1.3f);
        bgContainer.setPosition(getWidth()/2, getHeight()/2, Align.center);
        if(icon != null) {
            // With the default iconScale of 0.6, a 50x50 button gets a 30x30 target size for its
            // icon.
            icon.setTargetSize(getWidth()* iconScale, getHeight()*iconScale);
            icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
        }
    }
}
