/*
 * A pumpkin-type reward box showing one 100 by 100 image that bobs up and down each frame by the
 * offset an ObjectFluctuation produces.
 */
package com.telnetia.wu.world.map.objects.collectables;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonRewardBox;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.map.objects.ObjectFluctuation;

public class PumpkinBox extends RewardBox {
    private LazyImage image;

    ObjectFluctuation fluct = new ObjectFluctuation();

    public PumpkinBox() {
        super(CommonRewardBox.TYPE_PUMPKIN);

        image = new LazyImage("objects/pumpbox.png");
        // With touch disabled on the image, hit tests fall through to the box itself.
        image.setTouchable(Touchable.disabled);
        image.setTargetSize(100, 100);
        image.setPosition(getWidth()/2, getHeight()/2, Align.center);
        image.setOrigin(Align.center);
        addActor(image);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        fluct.update(delta);
        // The offset is added to the box centre each frame rather than to the previous Y, so the
        // image swings around a fixed point.
        image.setY(getHeight()/2+fluct.getOffset(), Align.center);
    }

}
