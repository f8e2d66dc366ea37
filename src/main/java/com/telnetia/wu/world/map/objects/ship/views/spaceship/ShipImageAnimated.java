/*
 * Shows a ship as a lazily loaded animation that loops back and forth at 0.033 s per frame.
 * setRotation does nothing, so calls through it never turn the group, and the rotation fields stay
 * unchanged unless set directly. The group starts transparent; when loading ends the image is
 * centred with a vertical shift of hullOffsetY, scaled about its centre by hullScale, and the
 * group fades in over 0.3 s.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;

public class ShipImageAnimated extends ShipImageBasic {

    public float sourceAngle;

    public int rotationFrameNum;

    public float rotationOffset;

    LazyAnimatedImage image;

    public ShipImageAnimated(ShipImageParams params) {
        super(params);

        this.getColor().a = 0;

        this.addActor(image =
                new LazyAnimatedImage(new LazyAnimationData(0.033f, params.animation, Animation.PlayMode.LOOP_PINGPONG)) {
                    @Override
                    public void setup() {
                        super.setup();

                        ShipImageAnimated.this.onImageLoadFinish();
                    }
                });
    }

    /**
     * Ignores every rotation passed through this method, including the call in onImageLoadFinish.
     */
    @Override
    public void setRotation(float rotation) {

    }

    @Override
    int[] getGunPosition(GunOnShipParam gunParam) {
        return new int[0];
    }

    void onImageLoadFinish() {
        if (image == null) return;

        image.setPosition(getWidth() / 2f, getHeight() / 2f + params.hullOffsetY, Align.center);

        setRotation(sourceAngle);
        // Scaling about the centre keeps the image centred at the position set above.
        image.setOrigin(Align.center);
        image.setScale(params.hullScale);

        this.addAction(new AlphaAction(){{
            setAlpha(1);
            setDuration(0.3f);
        }});
    }
}
